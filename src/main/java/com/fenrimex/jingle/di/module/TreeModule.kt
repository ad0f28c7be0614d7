package com.fenrimex.jingle.di.module

class TreeModule {

    /**
     * Unchecked cast: throws ClassCastException if the activity does not implement TreeContract.View.
     */
    fun asCourseTreeView(act: com.fenrimex.jingle.business.course_tree.TreeAct): com.fenrimex.jingle.business.course_tree.TreeContract.View {
        return act as com.fenrimex.jingle.business.course_tree.TreeContract.View
    }

    fun asCourseTreeModel(model: com.fenrimex.jingle.model.CourseTreeModel): com.fenrimex.jingle.business.course_tree.TreeContract.Model {
        return model as com.fenrimex.jingle.business.course_tree.TreeContract.Model
    }
}
