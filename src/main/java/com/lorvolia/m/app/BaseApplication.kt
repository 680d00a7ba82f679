package com.lorvolia.m.app

import android.app.Application

/**
 * The one Application class of the app, under the name the Kotlin generation uses. The Java
 * generation reaches it as its subclass [LorvoliaApplicaiton], which the manifest names and which
 * holds the members the Java screens call.
 */
open class BaseApplication : Application()
