package app.ui.dialog

import android.text.style.ClickableSpan

/**
 * 文字中的可点击链接，点击处理由使用者实现。
 */
abstract class LinkClickSpan : ClickableSpan()
