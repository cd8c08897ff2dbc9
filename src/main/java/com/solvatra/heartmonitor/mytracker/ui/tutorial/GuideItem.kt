package com.solvatra.heartmonitor.mytracker.ui.tutorial

/**
 * One tutorial page: its picture, title and text.
 */
class GuideItem(val image: Int, val title: String, val content: String)
