/*
 * Mutable data classes holding a course list: a total count with Item records, plus date-status
 * pairs and a level record that embeds an Item.
 */
package com.fenrimex.jingle.model.bean

data class CourseBean(var total: Int, var list: MutableList<Item>) {
    data class Item(
        var id: String,
        var type: Int,
        var status: Int,
        var courseName: String,
        var levelName: String,
        var unitName: String,
        var lessonName: String,
        var className: String,
        var startDate: Long,
        var classTime: Int,
        var teacherName: String,
        var reviewLink: String,
        var playUrl:String,
        var preparationLink:String,
        var topicName:String,
        var timetableId:String,
        var courseType: Int,
        var clickable: Int
    )

    data class ScheduleDate(
        var status: Int,
        var date: String
    )

    /**
     * Generated equals compares the embedded Item field by field, while copy shares the same Item
     * instance.
     */
    data class CourseLevel(
        var demoStatus: Int,
        var demo: Item,
        var levelStatus: Int
    )
}
