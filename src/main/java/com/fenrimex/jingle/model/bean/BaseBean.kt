/*
 * Empty open base class implementing Serializable so that subclasses can go through Java
 * serialization.
 */
package com.fenrimex.jingle.model.bean

import java.io.Serializable

open class BaseBean : Serializable
