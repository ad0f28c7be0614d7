/*
 * Holds an AndroidInjector interface for ReadRecordFragment from read_record, with an abstract
 * Builder taking the same type argument.
 */
package com.fenrimex.jingle.di.module;

public abstract class ReadRecordFragmentModule {
  public interface ReadRecordFragmentSubcomponent extends dagger.android.AndroidInjector<com.fenrimex.jingle.business.read_record.ReadRecordFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<com.fenrimex.jingle.business.read_record.ReadRecordFragment> {}
  }
}
