/*
 * Holds one to-do entry as five read-only strings, including an id and a date.
 */
package com.zalvotra.edu.teacher.moudle

data class MyTodo(val url:String,val title:String,val content:String,val date:String,val id:String)
