/*
 * Derives light-level estimates and flags by evaluating text rules from a LuxRules source against
 * named variables. The variables are drawn from the applied LuxConfig, two smoothing filters, an
 * optional LevelMapper and a ValueProvider. Callers feed state through applyConfig, pushValue,
 * setSensor and setOffset. computeSnapshot then runs the estimate, lux-sample, low, high, mid and
 * exposure rules in a fixed order and caches a LuxSnapshot, which describe() renders as text.
 * Eight evaluators are built identically, and applyRule rebinds every shared variable before each
 * evaluation. Public instance methods other than describe() lock on the instance.
 */
package com.jallelor.sdk.lux;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallelor.sdk.config.LuxConfig;
import com.jallelor.sdk.config.ValueProvider;
import com.jallelor.sdk.debug.DebugFormat;
import com.jallelor.sdk.util.Numbers;
import com.jallelor.sdk.util.SmoothingFilter;

import java.util.Objects;

public class LuxCalibrator {
    private static final String TAG = "\ud83d\udd6f try";

    @NonNull
    private final ValueProvider sensorProvider;
    @NonNull
    private final LuxRules sampleSource;

    /**
     * Holds accepted lux samples from recordSample; its value backs the rule variable "c" and the
     * log2 fallback for the estimate.
     */
    private final SmoothingFilter luxFilter = new SmoothingFilter(0.4);
    /**
     * Holds values supplied through pushValue; its value backs "s" and gates normalizeLux and
     * normalizedSensor.
     */
    private final SmoothingFilter valueFilter = new SmoothingFilter(0.4);

    /**
     * Copy of valueFilter's value latched by refreshState; while non-null, computeContrast and
     * normalizedSensor use it in place of the live filter value.
     */
    @Nullable private Double lastValue = null;
    /**
     * These defaults are restored by each applyConfig call for any setting the config leaves null,
     * except offset, which keeps its current value.
     */
    private double noiseFloor = 0.01;
    private double avgLux = 0.0;
    private double baseLux = 0.0;
    private double contrast = 1.8;
    private double maxLux = 100.0;
    private double offset = 0.0;

    @Nullable private LevelMapper sensor;
    @Nullable private LuxConfig config = null;

    /**
     * Record whether the last config supplied maxLux, contrast and noiseFloor respectively.
     */
    private boolean hasMaxLux = false;
    private boolean hasGain = false;
    private boolean hasAverage = false;

    private double logRatio = 0.0;
    private double estimate = 0.0;
    private double fallbackEstimate = 0.0;
    /**
     * Set by refreshState and never cleared here; once true, computeSnapshot no longer overwrites
     * fallbackEstimate.
     */
    private boolean estimateFrozen = false;

    private boolean lowFlag = false;
    private boolean highFlag = false;
    private boolean midFlag = false;
    private double exposure = 1.0;
    private boolean lastResult = false;
    private boolean lastDarkResult = false;
    private double seconds = 0.0;
    /**
     * Mapper latched by refreshState; normalizedSensor prefers it over the live sensor.
     */
    @Nullable private LevelMapper currentSensor;

    /**
     * Each evaluator serves one rule: publicCurve estimate, switchCurve lux sample, whileCurve
     * low, throwCurve high, importCurve mid, nativeCurve exposure, returnCurve timestamp,
     * staticCurve static timestamp.
     */
    private ExpressionEvaluator throwCurve;
    private ExpressionEvaluator whileCurve;
    private ExpressionEvaluator importCurve;
    private ExpressionEvaluator nativeCurve;
    private ExpressionEvaluator publicCurve;
    private ExpressionEvaluator returnCurve;
    private ExpressionEvaluator staticCurve;
    private ExpressionEvaluator switchCurve;

    @Nullable
    private LuxSnapshot snapshot = null;

    /**
     * initFilters runs last so every evaluator exists before any public method can evaluate a
     * rule.
     */
    public LuxCalibrator(@NonNull Context context, @NonNull LuxRules sampleSource, @NonNull ValueProvider sensorProvider) {
        this.sensorProvider = sensorProvider;
        this.sampleSource = sampleSource;
        initFilters();
    }

    // Static entry points used by the operator and function objects registered in buildCurve().
    public static double applyLessEqual(double a, char op, double b) throws EvaluationException {
        return lessEqual(a, op, b);
    }

    public static double applyEitherIsOne(double a, char op, double b) throws EvaluationException {
        return eitherIsOne(a, op, b);
    }

    public static double callComputeSensorValue(LuxCalibrator calibrator, String track, ExpressionEvaluator.Arguments context) throws EvaluationException {
        return calibrator.computeSensorValue(track, context);
    }

    public static double applyGreater(double a, char op, double b) throws EvaluationException {
        return greater(a, op, b);
    }

    public static double applyEvaluateFormula(String expr, ExpressionEvaluator.Arguments ctx) throws EvaluationException {
        return evaluateFormula(expr, ctx);
    }

    public static double applyGreaterOrEqual(double a, char op, double b) throws EvaluationException {
        return greaterOrEqual(a, op, b);
    }

    public static double callComputeLuxValue(LuxCalibrator calibrator, String track, ExpressionEvaluator.Arguments context) throws EvaluationException {
        return calibrator.computeLuxValue(track, context);
    }

    public static double applyLess(double a, char op, double b) throws EvaluationException {
        return less(a, op, b);
    }

    public static double applyBothAreOne(double a, char op, double b) throws EvaluationException {
        return bothAreOne(a, op, b);
    }

    /**
     * The comparison helpers ignore op and yield exactly 1.0 or 0.0, so their results feed the '&'
     * and '|' helpers, which test for exactly 1.0. For example, bothAreOne(1.0, '&', 0.0) gives
     * 0.0, and a NaN operand makes every comparison give 0.0.
     */
    private static double lessEqual(double a, char op, double b) throws EvaluationException {
        return a <= b ? 1.0 : 0.0;
    }

    private static double bothAreOne(double a, char op, double b) throws EvaluationException {
        return (1.0 == a && 1.0 == b) ? 1.0 : 0.0;
    }

    private static double eitherIsOne(double a, char op, double b) throws EvaluationException {
        return (1.0 == a || 1.0 == b) ? 1.0 : 0.0;
    }

    private static double less(double a, char op, double b) throws EvaluationException {
        return a < b ? 1.0 : 0.0;
    }

    private static double greater(double a, char op, double b) throws EvaluationException {
        return a > b ? 1.0 : 0.0;
    }

    private static double greaterOrEqual(double a, char op, double b) throws EvaluationException {
        return a >= b ? 1.0 : 0.0;
    }

    /**
     * expr is ignored; the three arguments are read in call order and passed to Numbers.clamp in
     * that same order.
     */
    private static double evaluateFormula(String expr, ExpressionEvaluator.Arguments ctx) throws EvaluationException {
        return Numbers.clamp(ctx.nextArgument(), ctx.nextArgument(), ctx.nextArgument());
    }

    /**
     * Only computeSnapshot calls this, after all its rules have run. Every config-derived entry is
     * null until applyConfig has been called.
     */
    private synchronized LuxSnapshot buildSnapshot() {
        return new LuxSnapshot(
                offset,
                LuxReference.get(),
                avgLux,
                computeAverage(),
                logRatio,
                normalizeLux(0.5),
                normalizedSensor(0.5),
                maxLux,
                hasMaxLux,
                contrast,
                hasGain,
                computeBaseLux(),
                computeContrast(),
                noiseFloor,
                hasAverage,
                estimate,
                sensorOrDefault(),
                fallbackEstimate,
                midFlag,
                lowFlag,
                highFlag,
                exposure,
                lastResult,
                lastDarkResult,
                seconds,
                config != null ? config.getMode() : null,
                config != null ? config.getProfile() : null,
                config != null ? config.getVariant() : null,
                config != null ? config.getLevel() : null,
                config != null ? config.getRange() : null,
                config != null ? config.getScale() : null,
                config != null ? config.getWeight() : null,
                config != null ? config.getBias() : null,
                config != null ? config.getMargin() : null,
                config != null ? config.getWindow() : null,
                config != null ? config.getDelay() : null,
                config != null ? config.getPeriod() : null,
                config != null ? config.getTolerance() : null,
                config != null ? config.getStep() : null
        );
    }

    /**
     * A missing provider value is reported as 1.0, both for "z" and in the snapshot.
     */
    private double sensorOrDefault() {
        Double sensorValue = sensorProvider.current();
        return sensorValue != null ? sensorValue : 1.0;
    }

    /**
     * -1.0 stands for an empty filter, so rules and snapshots can tell "no data" apart from a real
     * reading.
     */
    private double computeAverage() {
        return Numbers.orDefault(luxFilter.getValue(), -1.0).doubleValue();
    }

    private double computeBaseLux() {
        return Numbers.orDefault(valueFilter.getValue(), -1.0).doubleValue();
    }

    /**
     * Prefers the value latched by refreshState. With nothing latched and an empty valueFilter,
     * this returns -1.0 through computeBaseLux.
     */
    private double computeContrast() {
        return Numbers.orDefault(lastValue, computeBaseLux()).doubleValue();
    }

    private void initFilters() {
        throwCurve = buildCurve();
        whileCurve = buildCurve();
        importCurve = buildCurve();
        nativeCurve = buildCurve();
        publicCurve = buildCurve();
        returnCurve = buildCurve();
        staticCurve = buildCurve();
        switchCurve = buildCurve();
    }

    @NonNull
    private ExpressionEvaluator buildCurve() {
        return new ExpressionEvaluator()
                .withFunction("clamp", new CopyTradingClickListener())
                .withOperator(new ExpressionEvaluator.Operator('>', 10, 10, 66, false, new callbacks.StatelessCallbacks(15)))
                .withOperator(new ExpressionEvaluator.Operator('<', 10, 10, 66, false, new callbacks.StatelessCallbacks(16)))
                .withOperator(new ExpressionEvaluator.Operator('&', 5, 5, 66, false, new callbacks.StatelessCallbacks(17)))
                .withOperator(new ExpressionEvaluator.Operator('|', 5, 5, 66, false, new callbacks.StatelessCallbacks(18)))
                .withOperator(new ExpressionEvaluator.Operator('\u00a3', 10, 10, 66, false, new callbacks.StatelessCallbacks(19)))
                .withOperator(new ExpressionEvaluator.Operator('\u20ac', 10, 10, 66, false, new callbacks.StatelessCallbacks(20)))
                .withFunction("h", new CopyTradingItemListener(this, 0))
                .withFunction("ho", new CopyTradingItemListener(this, 1))
                .withConstant("A", LuxReference.get())
                .withVariable("F", offset);
    }

    public synchronized LuxSnapshot computeSnapshot(boolean evaluateCurve) throws RuleException {
        // logRatio is refreshed first so every rule below sees the current "e".
        logRatio = computeLogRatio();
        // A baseLux of 0.0 counts as unset. For example, with baseLux 0.0 and luxFilter at 8.0,
        // base becomes log2(8) = 3.0.
        double base = baseLux != 0.0 ? baseLux : currentLog2();
        // estimate holds base while the estimate rule runs, so "v" inside that rule is the base
        // value; when evaluateCurve is false, base is the final estimate.
        estimate = base;
        if (!estimateFrozen) {
            fallbackEstimate = base;
        }
        if (evaluateCurve) {
            estimate = applyRule(publicCurve, sampleSource.estimateRule());
        }
        // The sample is recorded before the flag rules so that "c" already includes it. A
        // RuleException at any step leaves the fields set so far changed and keeps the previous
        // snapshot.
        recordSample();
        lowFlag = applyRule(whileCurve, sampleSource.lowRule()) == 1.0;
        highFlag = applyRule(throwCurve, sampleSource.highRule()) == 1.0;
        midFlag = applyRule(importCurve, sampleSource.midRule()) == 1.0;
        exposure = applyRule(nativeCurve, sampleSource.exposureRule());
        snapshot = buildSnapshot();
        return snapshot;
    }

    /**
     * Returns log2(contrast squared / noiseFloor). With the defaults, 1.8 * 1.8 = 3.24, divided by
     * 0.01 gives 324, and log2(324) ≈ 8.34. The negated comparisons also send NaN inputs to 0.0.
     */
    private double computeLogRatio() {
        if (!(noiseFloor > 0.0) || !(contrast > 0.0)) {
            return 0.0;
        }
        double ratio = contrast * contrast;
        return Math.log(ratio / noiseFloor) / Math.log(2.0);
    }

    private double currentLog2() {
        Double value = luxFilter.getValue();
        // Like a missing value, a dark reading of 0 gives -1 rather than an infinite log.
        return value == null || !(value > 0.0) ? -1.0 : Math.log(value) / Math.log(2.0);
    }

    private void recordSample() throws RuleException {
        // A candidate is added only when it lies in [0, 100000] and noiseFloor is at most 10;
        // otherwise the filter keeps its previous value.
        double candidate = applyRule(switchCurve, sampleSource.luxRule());
        if (candidate < 0.0 || candidate > 100000.0 || noiseFloor > 10.0) {
            String.format("C.Lux error: the value of %f is out of range!", candidate);
        } else {
            luxFilter.add(candidate);
        }
    }

    /**
     * The argument is the mapper input, not a fallback. The result is the mapped level divided by
     * 255, so a mapping of 127.5 gives 0.5. It returns -1.0 when there is neither a latched nor a
     * live value, or no mapper.
     */
    private double normalizedSensor(double fallbackValue) {
        Double last = lastValue;
        if (last == null) {
            last = valueFilter.getValue();
        }
        LevelMapper direction = currentSensor != null ? currentSensor : sensor;
        if (last == null || direction == null) {
            return -1.0;
        }
        return direction.map(fallbackValue) / 255.0;
    }

    /**
     * Unlike normalizedSensor, this uses only the live filter value and the live mapper, and the
     * filter value only decides whether a result exists.
     */
    private double normalizeLux(double fallbackValue) {
        Double value = valueFilter.getValue();
        if (value == null || sensor == null) {
            return -1.0;
        }
        return sensor.map(fallbackValue) / 255.0;
    }

    /**
     * Latches the mapper, the value and the current estimate, so later snapshots report them as
     * the "o" variants until the next call.
     */
    public synchronized void refreshState() {
        currentSensor = sensor;
        lastValue = valueFilter.getValue();
        fallbackEstimate = estimate;
        estimateFrozen = true;
    }

    /**
     * A null clears the filter instead of adding a sample.
     */
    public synchronized void pushValue(@Nullable Double value) {
        if (value != null) {
            valueFilter.add(value);
        } else {
            valueFilter.reset();
        }
    }

    /**
     * Each call replaces every setting. A value missing from conf returns to its default rather
     * than keeping the previous one, except offset, which stays unchanged when the config has
     * none.
     */
    public synchronized void applyConfig(@NonNull LuxConfig conf) {
        Objects.toString(conf);
        avgLux = Numbers.orDefault(conf.getAverageLux(), 0.0);
        Double max = conf.getMaxLux();
        hasMaxLux = max != null;
        maxLux = Numbers.orDefault(max, 100.0);
        Double cont = conf.getContrast();
        hasGain = cont != null;
        contrast = Numbers.orDefault(cont, 1.8);
        baseLux = Numbers.orDefault(conf.getBaseLux(), 0.0);
        Double floor = conf.getNoiseFloor();
        hasAverage = floor != null;
        noiseFloor = Numbers.orDefault(floor, 0.01);
        offset = Numbers.orDefault(conf.getOffset(), offset);
        config = conf;
    }

    /**
     * A null leaves offset unchanged. A later applyConfig that carries an offset overrides this
     * value.
     */
    public synchronized void setOffset(@Nullable Float offsetValue) {
        if (offsetValue != null) {
            this.offset = offsetValue;
        }
    }

    public synchronized void setSensor(@Nullable LevelMapper sensor) {
        this.sensor = sensor;
    }

    /**
     * Converts milliseconds to seconds for "p", so 2500 becomes 2.5. The result is true only when
     * the rule yields exactly 1.0. seconds is shared with onStaticTimestamp, so snapshots show
     * whichever ran last.
     */
    public synchronized boolean onTimestamp(long tc) throws RuleException {
        seconds = tc / 1000.0;
        boolean result = applyRule(returnCurve.withVariable("p", seconds), sampleSource.timestampRule()) == 1.0;
        lastResult = result;
        return result;
    }

    /**
     * Same conversion as onTimestamp, but this uses staticCurve and the static rule, and stores
     * its result in lastDarkResult.
     */
    public synchronized boolean onStaticTimestamp(long tc) throws RuleException {
        seconds = tc / 1000.0;
        boolean result = applyRule(staticCurve.withVariable("p", seconds), sampleSource.staticTimestampRule()) == 1.0;
        lastDarkResult = result;
        return result;
    }

    /**
     * Binds all twelve shared variables from current state before each evaluation, so every rule
     * sees values as of this call. Evaluation errors surface as RuleException.
     */
    private double applyRule(@NonNull ExpressionEvaluator curve, String track) throws RuleException {
        try {
            return curve
                    .withVariable("F", offset)
                    .withVariable("a", avgLux)
                    .withVariable("c", computeAverage())
                    .withVariable("e", logRatio)
                    .withVariable("i", maxLux)
                    .withVariable("n", contrast)
                    .withVariable("s", computeBaseLux())
                    .withVariable("so", computeContrast())
                    .withVariable("t", noiseFloor)
                    .withVariable("v", estimate)
                    .withVariable("vo", fallbackEstimate)
                    .withVariable("z", sensorOrDefault())
                    .evaluate(track);
        } catch (EvaluationException inner) {
            throw new RuleException(inner);
        }
    }

    /**
     * track is ignored; only the next argument is read and used as the mapper input.
     */
    private double computeSensorValue(String track, ExpressionEvaluator.Arguments context) throws EvaluationException {
        return normalizedSensor(context.nextArgument());
    }

    private double computeLuxValue(String track, ExpressionEvaluator.Arguments context) throws EvaluationException {
        return normalizeLux(context.nextArgument());
    }

    /**
     * These accessors return what the last computeSnapshot produced. Before the first call,
     * exposure is 1.0 and the flags are false.
     */
    public synchronized double getExposure() {
        return exposure;
    }

    public synchronized boolean isMid() {
        return midFlag;
    }

    public synchronized boolean isLow() {
        return lowFlag;
    }

    public synchronized boolean isHigh() {
        return highFlag;
    }

    @NonNull
    public String describe() {
        // Stays empty until computeSnapshot has cached a snapshot.
        if (snapshot == null) {
            return "";
        }
        // The rule texts are read live from sampleSource, while the numbers come from the cached
        // snapshot, so the two can disagree if the rules change after the last computeSnapshot.
        return TextUtils.join("\n", new String[]{
                "<- tc: " + sampleSource.tcRule(),
                "<- tf: " + sampleSource.tfRule(),
                "<- tb: " + sampleSource.tbRule(),
                "<- sd: " + sampleSource.sdRule(),
                "<- ev: " + sampleSource.evRule(),
                "<- su: " + sampleSource.suRule(),
                "<- sl: " + sampleSource.slRule(),
                "<- cl: " + sampleSource.clRule(),
                "A = " + DebugFormat.format(snapshot.reference),
                "F = " + DebugFormat.format(snapshot.offset) + " z = " + DebugFormat.format(snapshot.providerValue),
                "a = " + DebugFormat.format(snapshot.averageLux),
                "c = " + DebugFormat.format(snapshot.filteredLux),
                "e = " + DebugFormat.format(snapshot.logRatio),
                "h[o](0.5) = " + DebugFormat.format(snapshot.hLevel) + " [" + DebugFormat.format(snapshot.hoLevel) + "]",
                "i = " + DebugFormat.format(snapshot.maxLux),
                "n = " + DebugFormat.format(snapshot.contrast),
                "s[o] = " + DebugFormat.format(snapshot.baseLux) + " [" + DebugFormat.format(snapshot.baseContrast) + "]",
                "t = " + DebugFormat.format(snapshot.noiseFloor),
                "v[o] = " + DebugFormat.format(snapshot.estimate) + " [" + DebugFormat.format(snapshot.fallbackEstimate) + "]",
                "p = " + DebugFormat.format(snapshot.seconds),
                "ld = " + (snapshot.ldEnabled ? 2 : 1),
                "-> tc = " + snapshot.tc + " tf = " + snapshot.tf + " tb = " + snapshot.tb + " sd = " + DebugFormat.formatValue(snapshot.sd) + " su = " + snapshot.su + " sl = " + snapshot.sl});
    }
}
