/*
 * Holds a fixed list of fully qualified init class names.
 */
package app.delegate

internal object DelegateConfig {

    /**
     * 示例初始化类
     */
    val initClasses: List<String> = listOf(
            "com.pridador.delegatelib.ImageLoadInit"
    )

}
