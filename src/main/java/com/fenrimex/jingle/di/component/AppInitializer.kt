/*
 * Declares a single hook that receives the BaseApp instance to initialize.
 */
package com.fenrimex.jingle.di.component

import com.fenrimex.jingle.base.BaseApp

interface AppInitializer {
    fun init(app: BaseApp)
}
