/*
 * Casts subscription objects to SubscribeContract types and builds the list of upcoming days.
 */
package com.fenrimex.jingle.di.module

import java.util.Calendar

class SubscribeModule{

    fun asSubscribeView(act: com.fenrimex.jingle.view.subscribe.SubscribeAct): com.fenrimex.jingle.view.subscribe.SubscribeContract.View {
        // Throws ClassCastException unless the activity implements SubscribeContract.View.
        return act as com.fenrimex.jingle.view.subscribe.SubscribeContract.View
    }

    fun asSubscribeModel(model: com.fenrimex.jingle.model.SubscribeModel):com.fenrimex.jingle.view.subscribe.SubscribeContract.Model{
        return model as com.fenrimex.jingle.view.subscribe.SubscribeContract.Model
    }

    /**
     * (0..13) is inclusive and gives 14 Calendars. Each is a fresh Calendar.getInstance() moved
     * forward by `it` days, so index 0 is now and index 13 is 13 days ahead, with add rolling over
     * month and year ends.
     */
    fun upcomingDays()= (0..13).map{ Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR,it) } }
}
