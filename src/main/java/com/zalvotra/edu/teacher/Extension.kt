/*
 * Reified helpers that start an Activity of type T from an Activity or a Fragment, with or without
 * one string extra. The Fragment versions go through the host activity. When the fragment is
 * detached they start nothing and return null.
 */
package com.zalvotra.edu.teacher

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

inline fun <reified T : Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T : Activity> Fragment.startActivity(): Unit? = activity?.let {
    it.startActivity(Intent(it, T::class.java))
}

inline fun <reified T : Activity> Activity.startActivity(pair: Pair<String, String>) {
    val intent = Intent(this, T::class.java)
    // pair.first is the extra's key and pair.second is its value.
    intent.putExtra(pair.first, pair.second)
    startActivity(intent)
}

inline fun <reified T : Activity> Fragment.startActivity(pair: Pair<String, String>): Unit? = activity?.let {
    val intent = Intent(it, T::class.java)
    intent.putExtra(pair.first, pair.second)
    it.startActivity(intent)
}
