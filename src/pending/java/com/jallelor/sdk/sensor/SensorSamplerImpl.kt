/*
 * Groups sensor events into time windows and keeps each closed window as a SensorSample until a
 * caller takes it. start resets all window state and launches a collector that feeds every event
 * to newEvent. newEvent closes a window and opens the next one. getUniqueSamples hands out samples
 * and removes them. A mutex guards the state these paths share.
 */
package com.jallelor.sdk.sensor

import com.jallelor.sdk.api.SdkPackage
import com.jallelor.sdk.api.SensorSource
import com.jallelor.sdk.common.logTag
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.max

internal class SensorSamplerImpl(
    private val sensors: SensorSource,
    private val sensorEvents: Flow<SensorEvent2>,
    private val sensorsSamplingPeriodUs: MutableStateFlow<Long>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseCoroutineScope(defaultDispatcher), SdkPackage {

    /**
     * Timestamp of the first event in the open window; 0 means no window is open.
     */
    private var sampleStartTime = 0L
    private var lastEventTime = 0L
    private var sampleIntervalNs = 0L
    private var lookbackCount = 5
    /**
     * Caps how many samples are kept and is set to 10 * lookbackCount by start. For example, a
     * lookback of 5 keeps at most 50 samples, dropping the oldest first.
     */
    private var maxSamples: Int? = null
    private var currentSamples = mutableMapOf<Int, SensorEvent2>()
    private var currentCounts = mutableMapOf<Int, Int>()
    /**
     * Pre-incremented, so the first id is 1. start does not reset it, so ids keep rising across
     * restarts.
     */
    private var nextSampleId = 0
    private val mutex = Mutex()
    private var collectJob: Job? = null
    private val samples = mutableListOf<SensorSample>()

    override fun doStop() {
        IPLog.d(logTag(), "SensorSampling: doStop")
        sensors.stop()
        super.doStop()
    }

    // Returns the last sample older than timestampMs together with up to lookbackCount earlier ones,
    // and drops every sample up to and including it
    override suspend fun getUniqueSamples(timestampMs: Long): List<SensorSample> = mutex.withLock {
        val i = samples.indexOfLast {
            it.lastTimeStampMs < timestampMs
        }
        // For example, lastTimeStampMs values 10, 20, 30, 40 with timestampMs 35 and lookbackCount
        // 1 give i = 2, return [20, 30] and leave only [40]. toList copies the subList view before
        // the removals run.
        if (i == -1) emptyList()
        else samples.subList(max(0, i - lookbackCount), i + 1).toList()
            .also { for (c in 0..i) samples.removeAt(0) }
    }

    private suspend fun newEvent(m: SensorEvent2) {
        // Events are ignored until start sets a nonzero interval.
        if (sampleIntervalNs == 0L) return
        mutex.withLock {
            // For example, with an interval of 100 and a window opened at 1000, an event at 1101
            // closes a sample that spans 1000 to the previous event. That event then opens the
            // next window at 1101.
            if (sampleStartTime != 0L && m.timestamp - sampleStartTime > sampleIntervalNs) {
                SensorSample(
                    ++nextSampleId,
                    sampleStartTime,
                    lastEventTime,
                    currentSamples.toMap(),
                    currentCounts.toMap()
                ).also { s ->
                    IPLog.d(logTag(), "SensorSampling: Sample = $s")
                    currentCounts = mutableMapOf()
                    samples += s
                    if (samples.size > maxSamples ?: 0) samples.removeAt(0)
                }
                currentSamples = mutableMapOf()
                sampleStartTime = 0L
            }
            if (sampleStartTime == 0L) sampleStartTime = m.timestamp
            lastEventTime = m.timestamp
            currentSamples[m.type] = m
            currentCounts[m.type] = 1 + (currentCounts[m.type] ?: 0)
        }
    }

    override fun start(sampleIntervalNs: Long, lookbackCount: Int) {
        IPLog.d(logTag(), "SensorSampling: start: sampleInterval=${sampleIntervalNs / 1000000000f}, lookback=sampleIntervalNs, samplingLookback = $lookbackCount")
        this.sampleIntervalNs = sampleIntervalNs
        // For example, 1,000,000,000 ns gives 2,000,000.
        sensorsSamplingPeriodUs.value = sampleIntervalNs / 500L
        this.lookbackCount = lookbackCount
        this.maxSamples = 10 * lookbackCount
        // Cancelling first keeps only one collector feeding newEvent.
        collectJob?.cancel()
        collectJob = launch {
            mutex.withLock {
                currentSamples.clear()
                currentCounts.clear()
                sampleStartTime = 0L
                lastEventTime = 0L
                samples.clear()
            }
            sensorEvents.collect {
                newEvent(it)
            }
        }
    }

}
