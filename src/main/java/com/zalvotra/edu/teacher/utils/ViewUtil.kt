/*
 * Stateless helpers in a companion object for small UI and input tasks. They hide the soft
 * keyboard, colour or strike through text, trim decimal strings, check phone numbers, Chinese
 * characters and alphanumeric input, and open the app's system settings page. The helpers share no
 * state, so they can be called in any order.
 */
package com.zalvotra.edu.teacher.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import java.util.regex.Matcher
import java.util.regex.Pattern

class ViewUtil {
    companion object {
        fun hideKeyboard(context: Activity) {
            var imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFoucsView = context.getWindow().peekDecorView()
            // peekDecorView returns null when the window has no decor view yet; in that case
            // nothing is hidden.
            if (currentFoucsView != null) {
                imm.hideSoftInputFromWindow(currentFoucsView.windowToken, 0)
            }
        }

        fun updateTextColor(text: String ,content:String): SpannableString {
            val ss = SpannableString(text);
            val span = ForegroundColorSpan(Color.RED)
            // Colours text from index 3 up to content.length + 4, exclusive, so text must be at
            // least that long or setSpan throws. For example, a two-character content colours
            // indices 3 to 5.
            ss.setSpan(span, 3, content.length + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return ss
        }

        fun deleteZeroAndPoint(content: String ): String {
            var s = content
            // Only a string with a dot after its first character is trimmed. "12.500" becomes
            // "12.5" and "3.00" becomes "3", while "100" and ".50" are returned unchanged.
            if (s.indexOf(".") > 0) {
                s = s.replace("0+?$".toRegex(), "")
                //去掉后面无用的零
                s = s.replace("[.]$".toRegex(), "")
                return s
            }
            return  s
        }

        fun addDeleteLine(view: View){
            if (view is TextView){
                // The flags become strike-through alone, which replaces any other paint flags on
                // the view.
                view.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        fun isContainChinese(str: String):Boolean {
            // A single character in the range U+4E00 to U+9FA5 anywhere in str is enough for
            // find() to return true.
            var p: Pattern = Pattern.compile("[\u4E00-\u9FA5]")
            var m: Matcher = p.matcher(str)
            if (m.find()) {
                return true
            }
            return false
        }


        fun isPhone(phone: String): Boolean {
            // Only 11-character strings reach the regex.
            if (phone.length != 11) {
                return false
            }
            // Needs one of the listed three-digit prefixes followed by exactly eight digits. For
            // example, 13812345678 matches and 12012345678 does not.
            val regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}\$"
            val p = Pattern.compile(regex)
            val m = p.matcher(phone)
            return m.matches()
        }

        fun checkInput(input: String): Boolean{
            // Needs at least one character, all of them ASCII letters or digits, so an empty
            // string returns false.
            val regex = "^[A-Za-z0-9]+$"
            val p = Pattern.compile(regex)
            val m = p.matcher(input)
            return m.matches()
        }

        fun getAppDetailSettingIntent(activit: Activity) {
            val localIntent = Intent()
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // API 9 and above use the standard application-details action with a package URI for
            // this app. Older releases use an explicit settings component plus a package-name
            // extra instead.
            if (Build.VERSION.SDK_INT >= 9) {
                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                localIntent.data = Uri.fromParts("package", activit.packageName, null)
            } else if (Build.VERSION.SDK_INT <= 8) {
                localIntent.action = Intent.ACTION_VIEW
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                localIntent.putExtra("com.android.settings.ApplicationPkgName", activit.packageName)
            }
            // The intent carries FLAG_ACTIVITY_NEW_TASK on both branches, so the settings page
            // opens in a new task.
            activit.startActivity(localIntent)
        }
    }
}
