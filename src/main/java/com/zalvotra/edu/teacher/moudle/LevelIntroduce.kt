/*
 * Holds one level number together with four text fields describing that level.
 */
package com.zalvotra.edu.teacher.moudle

data class LevelIntroduce (var level:Int, var orderDayi:String, var spoken:String, var jishiDayi:String, var testSite:String)
