/*
 * Maps a fudou count to an index in HomePageActivity.mFudouLevelList, which must be filled before
 * this is called.
 */
package com.zalvotra.edu.teacher.utils

import com.zalvotra.edu.teacher.moudle.home.HomePageActivity

object FuDouUtils {
    /**
     * Returns the index of the first level whose fuDou is at least fudou, capped at the last
     * index; an empty list gives 0. With thresholds 100, 200 and 300, a count of 150 gives 1 and
     * 500 gives 2.
     */
    fun getFudouLevelIndex(fudou: Int): Int  {

        val list = HomePageActivity.mFudouLevelList
        var currentLevel:Int = 0
        for (level in list){
            if (level==list[list.lastIndex]){
                break
            }else{
             if (fudou<=level.fuDou){
                 break
             }
            }
            currentLevel++
        }
       return currentLevel
    }

}
