/*
 * A compound view made of a name label and a mark image, whose mark shows only while it is
 * checked. Each constructor calls init after the superclass constructor, so the child views are
 * found before setChecked can touch them. The starting checked flag and text come from styled
 * attributes when they are given. setChecked changes only the flag and the mark's visibility; it
 * does not update the label.
 */
package io.garvotix.exchange.kline.ui.dradetec.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.fubit.exchange.R;

import app.resources.AttrStyleables;

public class CheckTextView extends RelativeLayout {

    public boolean checked;
    public String text;

    public TextView nameText;
    public ImageView markImage;

    public CheckTextView( @NonNull Context context ) {
        super( context );
        init( context, null );
    }

    public CheckTextView( @NonNull Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        init( context, attrs );
    }

    public CheckTextView( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        init( context, attrs );
    }

    public final void setChecked( boolean checked ) {
        this.checked = checked;
        if ( this.checked ) {
            markImage.setVisibility( VISIBLE );
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the label does not shift when
            // the state toggles.
            markImage.setVisibility( INVISIBLE );
        }
    }

    public final void init( Context context, AttributeSet attrs ) {
        inflate( context, R.layout.view_check_text_view, this );
        nameText = findViewById( R.id.tv_name );
        markImage = findViewById( R.id.iv_mark );
        TypedArray a = context.obtainStyledAttributes( attrs, AttrStyleables.AsdCheckedTextView );
        // Indexes 0 and 1 are positions in the AttrStyleables.AsdCheckedTextView array, and false
        // is used when the boolean is absent.
        this.checked = a.getBoolean( 0, false );
        this.text = a.getString( 1 );
        // The typed array is recycled once both values are read, so it is not read after this
        // point.
        a.recycle();
        nameText.setText( text );
        if ( this.checked ) {
            markImage.setVisibility( VISIBLE );
        } else {
            markImage.setVisibility( INVISIBLE );
        }


    }
}
