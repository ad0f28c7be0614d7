// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt: the marker an Activity implements to keep
// its own density (no screen adaptation is done in this build).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
