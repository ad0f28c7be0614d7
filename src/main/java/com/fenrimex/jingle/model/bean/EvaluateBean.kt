/*
 * Defines evaluation records as nested data classes. EvaluateBean has no members of its own and
 * only groups them. Student holds a student's numeric ratings and text feedback. Teacher holds
 * numeric scores and an encouragement text, and links to a list of TeacherItem choices.
 */
package com.fenrimex.jingle.model.bean

class EvaluateBean {

    /**
     * Every property is a non-nullable var, so all four Int ratings and both strings must be
     * supplied at construction.
     */
    data class Student(
            /**
             * 关联id
             */
            var id: Int,
            /**
             * 老师满意度
             */
            var rateTeacher: Int,
            /**
             * 课程满意度
             */
            var rateClass: Int,
            /**
             * 课程掌握程度
             */
            var courseMastery: Int,
            /**
             * 课堂表现
             */
            var parentsEvaluate: String,
            /**
             * 学生反馈
             */
            var context: String
    )

    /**
     * Equality and copy on Teacher include crdList, so two Teacher values are equal only when
     * their item lists match.
     */
    data class Teacher(
            /**
             * 鼓励
             */
            var context: String,
            /**
             * 掌握程度
             */
            var graspScore: Int,
            /**
             * 课堂表现
             */
            var interactiveScore: Int,
            /**
             * 建议
             */
            var proposal: Int,
            /**
             * 上课表现评价
             */
            var crdList: List<TeacherItem>
    )

    data class TeacherItem(
            /**
             * id
             */
            var id: Int,
            /**
             * 选择内容
             */
            var cont: String
    )
}
