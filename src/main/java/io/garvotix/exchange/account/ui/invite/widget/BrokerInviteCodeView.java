/*
 * A card that inflates the invite code layout and keeps references to its code text, copy icon,
 * link-copy text, label, and cash and futures ratio texts. Clicks on the copy icon go to
 * InviteCodeClickListener with 0 and clicks on the link-copy text with 1. Callers fill the texts
 * through the public fields or getTvInviteCode.
 */
package io.garvotix.exchange.account.ui.invite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import invite.ui.InviteCodeClickListener;

import io.fubit.exchange.R;

import app.invite.listener.ClickCallback;

public class BrokerInviteCodeView extends LinearLayout {

    public TextView inviteCodeText;
    public ImageView inviteCodeCopy;
    public TextView inviteLinkCopy;
    /**
     * This class never assigns or calls these; any value comes from outside.
     */
    public ClickCallback cashRefundData, futuresRefundData;
    public TextView inviteLabel ,cashRefundRatio, futuresRefundRatio;

    public BrokerInviteCodeView(Context context) {
        super(context);
        initViews(context);
    }

    public BrokerInviteCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BrokerInviteCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public TextView getTvInviteCode() {
        return inviteCodeText;
    }

    /**
     * Runs from every constructor, and all lookups finish before either listener is created.
     */
    public final void initViews(Context context) {
        View.inflate(context, R.layout.widget_mine_invite_code_layout, this);
        inviteCodeText = findViewById(R.id.tv_invite_code);
        inviteCodeCopy = findViewById(R.id.iv_invite_code_copy);
        inviteLabel = findViewById(R.id.tv_invite_label);
        cashRefundRatio = findViewById(R.id.tv_cash_refund_ratio);
        futuresRefundRatio = findViewById(R.id.tv_futures_refund_ratio);
        inviteLinkCopy = findViewById(R.id.tv_invite_link_copy);

        inviteCodeCopy.setOnClickListener(new InviteCodeClickListener(this, 0));
        inviteLinkCopy.setOnClickListener(new InviteCodeClickListener(this, 1));
    }

}
