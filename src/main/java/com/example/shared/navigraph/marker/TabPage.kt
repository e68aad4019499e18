package com.example.shared.navigraph.marker

/** 标识为 Tab 页面 Page */
interface TabPage
