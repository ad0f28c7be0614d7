package com.fenrimex.jingle.base

//供BasePresenter 用
interface Releasable{
    /**
     * BasePresenter.detach calls this before it drops the model reference.
     */
    fun release()
}
