/*
 * Checks the anti-fraud SDK's report object through reflection. keyed gives ReportParams's fields
 * that carry a non-empty ParamKey, made accessible, and value reads the one field with a given
 * key. The first test checks what init fills in and that the device id stays the same. The second
 * test checks that each one-argument method changes exactly one keyed field and that the object's
 * ChangeTracker then yields that field's key.
 */
package com.ishumei

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import com.ishumei.l111l11111Il.ChangeTracker
import com.ishumei.report.ParamKey
import com.ishumei.report.ReportParams
import com.ishumei.smantifraud.SmAntiFraud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import sdk.init.ShuMeiInit

@RunWith(RobolectricTestRunner::class)
class ShumeiTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The fields come from the class, so p is not read here; callers read the fields on their own
     * object.
     */
    private fun keyed(p: ReportParams) = ReportParams::class.java.declaredFields
        .filter { !it.getAnnotation(ParamKey::class.java)?.value.isNullOrEmpty() }.onEach { it.isAccessible = true }

    /**
     * single throws if no field, or more than one field, has the key.
     */
    private fun value(p: ReportParams, key: String) = keyed(p).single { it.getAnnotation(ParamKey::class.java).value == key }.get(p)

    @Test
    @Config(qualifiers = "sv")
    fun shuMeiInitFillsSensorReadingsAndReportWithOneDeviceId() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        // The accelerometer is added before init, so the SDK can find it and register for its
        // events.
        val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        ShuMeiInit.init(app)
        val id = SmAntiFraud.getDeviceId()
        // The expected readings are rounded to four places: 0.123456 becomes 0.1235, 9.80665
        // becomes 9.8067, and -1 stays -1.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(floatArrayOf(0.123456f, 9.80665f, -1f)).build())

        // report is a private static field, so it is read with a null receiver.
        val report = SmAntiFraud::class.java.getDeclaredField("report").apply { isAccessible = true }.get(null) as ReportParams
        assertEquals(mapOf("x" to 0.1235f, "y" to 9.8067f, "z" to -1f), (value(report, "a119") as Map<*, *>)["acc"])
        assertEquals(Build.MODEL, value(report, "a1"))
        assertEquals(Build.VERSION.RELEASE, value(report, "a4"))
        val dm = app.resources.displayMetrics
        assertEquals(mapOf("width" to dm.widthPixels, "height" to dm.heightPixels, "dpi" to dm.densityDpi), value(report, "a72"))
        assertTrue(id.isNotEmpty())
        // A second init must keep the device id from the first.
        ShuMeiInit.init(app)
        assertEquals(id, SmAntiFraud.getDeviceId())
    }

    @Test
    fun eachSetterMarksTheKeyOfTheFieldItSets() {
        // One sample per parameter type. getValue throws for a setter whose type is not listed,
        // and boxed and primitive Int are separate keys because reflection reports them as
        // different classes.
        val samples = mapOf(String::class.java to "v", Long::class.javaObjectType to 1L, Int::class.javaObjectType to 1,
            Int::class.javaPrimitiveType to 1, Boolean::class.javaPrimitiveType to true,
            Map::class.java to emptyMap<Any, Any>(), List::class.java to emptyList<Any>(), Set::class.java to emptySet<Any>())
        // Every declared one-argument method, private ones included, since setAccessible is called
        // on each.
        for (setter in ReportParams::class.java.declaredMethods.filter { it.parameterCount == 1 }) {
            val p = ReportParams()
            val before = keyed(p).map { it.get(p) }
            setter.isAccessible = true
            setter.invoke(p, samples.getValue(setter.parameterTypes[0]))
            // Each keyed field is compared with its value before the call, and exactly one must
            // differ.
            val set = keyed(p).filterIndexed { i, f -> f.get(p) != before[i] }.single()
            // The tracker is the one field of type ChangeTracker. pollChange must give the key of
            // the changed field, and a failure message names the setter.
            val tracker = ReportParams::class.java.declaredFields.single { it.type == ChangeTracker::class.java }.apply { isAccessible = true }.get(p) as ChangeTracker
            assertEquals(setter.name, set.getAnnotation(ParamKey::class.java).value, tracker.pollChange())
        }
    }
}
