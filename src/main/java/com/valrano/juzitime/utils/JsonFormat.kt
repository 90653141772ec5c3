package com.valrano.juzitime.utils

import com.google.gson.GsonBuilder

/**
 * Readable (indented) JSON of any object; GsonUtil reads it back.
 */
object JsonFormat {
    private val gson = GsonBuilder().setPrettyPrinting().create()

    fun format(obj: Any?): String = gson.toJson(obj)
}
