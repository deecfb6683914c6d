package com.quavafen.callmodule.ui.fragment

const val ARGS_VIDEO_CLASS = ""

const val ARGS_VIDEO_POSITION = ""

const val NEW_PROCESS_TYPE = ""

const val ARGS_VIDEO_PAGE_NUMBER = ""

const val ARGS_VIDEO_PAGE_TYPE = ""

const val DATA_SOURCE = ""

const val DATA_SOURCE_CATEGORY_NAME = ""

const val DATA_SOURCE_CATEGORY = ""

const val DATA_SOURCE_WECHAT = ""

const val DATA_SOURCE_DYNAMIC = ""

const val DATA_SOURCE_RINGTONE = ""

const val DATA_SOURCE_THEME = ""

const val DATA_SOURCE_THEME_ID = ""

const val DATA_SOURCE_FROM_WALLPAPER = ""

const val DATA_SOURCE_WALLPAPER_STATIC = ""

const val DATA_SOURCE_FROM_TAB = ""
