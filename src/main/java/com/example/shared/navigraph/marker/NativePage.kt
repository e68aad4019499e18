package com.example.shared.navigraph.marker

/** 标识为 原生的 Page */
interface NativePage
