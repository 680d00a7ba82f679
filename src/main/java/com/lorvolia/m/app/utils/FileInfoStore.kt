package com.lorvolia.m.app.utils

import android.os.Handler
import android.os.Looper
import logging.Logger
import java.lang.reflect.Method

/**
 * The app's event bus: screens register while they live, and each event posted (an OCR result, a
 * downloaded file) reaches, on the main thread, every registered method marked @x9.Subscribe whose one
 * parameter takes the event's type.
 */
class FileInfoStore private constructor() {

    private val subscribers = LinkedHashMap<Any, List<Method>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @Synchronized
    fun register(subscriber: Any) {
        if (subscribers.containsKey(subscriber)) return
        val methods = ArrayList<Method>()
        var type: Class<*>? = subscriber.javaClass
        while (type != null && type != Any::class.java) {
            for (method in type.declaredMethods) {
                if (method.isAnnotationPresent(x9.Subscribe::class.java) && method.parameterTypes.size == 1) {
                    method.isAccessible = true
                    methods.add(method)
                }
            }
            type = type.superclass
        }
        subscribers[subscriber] = methods
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    @Synchronized
    fun isRegistered(subscriber: Any): Boolean = subscribers.containsKey(subscriber)

    /** Hands the event to the matching methods; returns how many there were. */
    fun post(event: Any): Int {
        val targets = ArrayList<Pair<Any, Method>>()
        synchronized(this) {
            for ((subscriber, methods) in subscribers) {
                for (method in methods) {
                    if (method.parameterTypes[0].isInstance(event)) targets.add(Pair(subscriber, method))
                }
            }
        }
        for ((subscriber, method) in targets) {
            val deliver = Runnable {
                try {
                    method.invoke(subscriber, event)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) deliver.run() else mainHandler.post(deliver)
        }
        return targets.size
    }

    companion object {
        private val instance = FileInfoStore()

        @JvmStatic
        fun getInstance(): FileInfoStore = instance
    }
}
