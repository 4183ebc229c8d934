/*
 * Checks, under Robolectric with the app theme applied, how EmptyLayout turns each kind of
 * DataResult into what it shows, and how three input filters shape typed text. The layout test
 * feeds one EmptyLayout a run of results and reads its title, progress view and reload button
 * after each. Each filter test puts one filter on a fresh EditText, types a string into it one
 * character at a time, and compares the text that is left.
 */
package io.garvotix.exchange.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.datastate.DataResult;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.mine.kyc.NameInputFilter;
import io.garvotix.exchange.utils.CashierInputFilter;
import io.garvotix.exchange.utils.filter.DecimalDigitsInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EmptyLayout's states and the input filters of the amount and name fields. */
@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutAndFiltersTest {

    /**
     * Wraps the Robolectric application in R.style.AppTheme so every view built in these tests
     * inflates under the app's theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void emptyLayoutShowsTheStateOfAResult() {
        EmptyLayout layout = new EmptyLayout(context);
        TextView title = layout.findViewById(R.id.empty_title);
        View progress = layout.findViewById(R.id.empty_progress);
        // A one-element array lets the lambdas count reload clicks, since Java lambdas cannot
        // change a captured local int.
        int[] clicks = {0};

        layout.showResult(new DataResult<>(1003, "timeout"), view -> clicks[0]++);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(context.getString(R.string.app_net_error_msg), title.getText().toString());

        // Code 502 must give the generic request-error text. One click raising the count to
        // exactly 1 shows that only the listener of this latest result runs.
        layout.showResult(new DataResult<>(502, "gateway"), view -> clicks[0]++);
        assertEquals(context.getString(R.string.app_req_error), title.getText().toString());
        layout.findViewById(R.id.empty_bt_reload).performClick();
        assertEquals(1, clicks[0]);

        // For code 400 the title is the result's own message, not a fixed string.
        layout.showResult(new DataResult<>(400, "price too low"), null);
        assertEquals("price too low", title.getText().toString());

        // A DataResult built with no arguments is expected to show as loading: the progress view
        // appears and the title hides.
        layout.showResult(new DataResult<>(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, title.getVisibility());

        // A result that carries data hides the whole layout.
        layout.showResult(new DataResult<>("rows"), null);
        assertEquals(View.GONE, layout.getVisibility());

        layout.showEmpty();
        assertEquals(context.getString(R.string.app_no_data), title.getText().toString());
    }

    /**
     * Each call builds a new EditText whose only filter is the one given, so no case sees another
     * case's text.
     */
    private EditText field(InputFilter filter) {
        EditText text = new EditText(context);
        text.setFilters(new InputFilter[]{filter});
        return text;
    }

    /**
     * Inserts one character at a time at the caret, so the filter judges each character against
     * the text it has already accepted, as with key presses. A negative selection end, when there
     * is no caret yet, falls back to the end of the text.
     */
    private static String type(EditText text, String keys) {
        for (char c : keys.toCharArray()) {
            text.getText().insert(text.getSelectionEnd() < 0 ? text.length() : text.getSelectionEnd(), String.valueOf(c));
        }
        return text.getText().toString();
    }

    @Test
    public void amountFiltersKeepTheDecimalsOfThePrecision() {
        // With precision 2 the third decimal is refused ("12.345" ends as "12.34") and a second
        // point is refused ("1..5" ends as "1.5").
        assertEquals("12.34", type(field(new CashierInputFilter(2)), "12.345"));
        assertEquals("1.5", type(field(new CashierInputFilter(2)), "1..5"));
        // DecimalDigitsInputFilter also refuses a leading point, so ".3" ends as "3".
        assertEquals("0.12", type(field(new DecimalDigitsInputFilter(2)), "0.123"));
        assertEquals("3", type(field(new DecimalDigitsInputFilter(2)), ".3"));
    }

    @Test
    public void nameFilterTakesLettersOnly() {
        // The space and the digit 7 are dropped while both runs of letters stay.
        assertEquals("AnnaLee", type(field(new NameInputFilter()), "Anna Lee7"));
    }
}
