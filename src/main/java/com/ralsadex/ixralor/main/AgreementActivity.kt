package com.ralsadex.ixralor.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * 首次启动的用户协议页（启动入口）。
 *
 * - 已同意：直接进入开屏页 [SplashAdActivity]。
 * - 同意：保存选择，补跑 [AppApplication.onCreate] 中因未同意而跳过的 SDK 初始化，再进入开屏页。
 * - 不同意：不保存任何内容，退出应用。
 */
class AgreementActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hasAgreed(this)) {
            continueLaunch()
            return
        }
        setContentView(R.layout.activity_agreement)
        val content = findViewById<TextView>(R.id.tv_content)!!
        content.text = highlightDocuments(content.text.toString())
        findViewById<Button>(R.id.btn_agree)!!.setOnClickListener {
            getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply()
            // 同意前 AppApplication.onCreate() 跳过了初始化：此时补跑一次
            application.onCreate()
            continueLaunch()
        }
        findViewById<Button>(R.id.btn_disagree)!!.setOnClickListener { finishAffinity() }
    }

    /** 协议名（《…》）以主题红色标出。 */
    private fun highlightDocuments(text: String): SpannableString {
        val spannable = SpannableString(text)
        val color = ContextCompat.getColor(this, R.color.tcast_red)
        Regex("《[^》]+》").findAll(text).forEach {
            spannable.setSpan(ForegroundColorSpan(color), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /** 进入开屏页；启动 intent 的数据（如 deep link）随之传递。 */
    private fun continueLaunch() {
        val next = Intent(this, SplashAdActivity::class.java)
        intent?.data?.let { next.data = it }
        intent?.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    companion object {
        private const val PREFS = "agreement"
        private const val KEY_AGREED = "agreed"

        /** 用户是否已同意协议。 */
        @JvmStatic
        fun hasAgreed(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false)
    }
}
