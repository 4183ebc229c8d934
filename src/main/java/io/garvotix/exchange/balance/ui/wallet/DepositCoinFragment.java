/*
 * Shows the deposit screen for one asset: a chain picker, the selected chain's address with a QR
 * image and optional tag, confirmation and minimum-deposit reminders, warning rows and a
 * suspension panel. onCreateView inflates the binding, onViewCreated wires throttled copy and QR
 * clicks, and onActivityCreated subscribes to four LiveData streams of the activity-scoped
 * DepositCoinViewModel and requests deposit/withdraw tips from WalletApi. bindDepositInfo, also
 * reached through bindUnderlyingToken, makes the first chain selectedAddress and then calls
 * updateChainRemindAndTips and showDepositAddress for it. showDepositWithdrawTip reads
 * selectedAddress and the view model's asset code, so it can give a chain-specific reason only
 * after an address is selected.
 */
package io.garvotix.exchange.balance.ui.wallet;

import app.api.WalletApi;
import observers.ViewModelCallback;
import clicks.ViewClicks;
import app.callback.StringUtils2;
import app.network.ApiClientHolder;
import consumers.ResultConsumer;
import app.datastate.DataResult;
import app.deposit.DepositCopyConsumer;
import app.deposit.DepositFragmentObserver;
import app.deposit.DepositItemClickListener;
import selector.ChainAdapter;
import app.display.DensityUtil2;
import app.display.Md5Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentDepositCoinBinding;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LocalManageUtil;
import io.fubit.exchange.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DepositCoinFragment extends BaseFragment {

    /**
     * Chain entry currently marked checked; bindDepositInfo sets it to the first list entry, and
     * showDepositWithdrawTip matches tips against its chain name and grey flag.
     */
    public DepositInfo.AddressBean selectedAddress;
    /**
     * Position in the address list that bindDepositInfo selects on every bind.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared with the host activity, because onActivityCreated obtains it through a provider
     * scoped to that activity.
     */
    public DepositCoinViewModel depositViewModel;
    /**
     * Valid only between onCreateView and onDestroyView; showDepositWithdrawTip returns early when
     * it is null.
     */
    public FragmentDepositCoinBinding binding;
    /**
     * Rows created by updateChainRemindAndTips, kept so the next call removes exactly those views
     * and leaves the rest of viewTips untouched.
     */
    private final List<View> addedTipViews = new ArrayList<>();

    public DepositCoinFragment() {
    }


    /**
     * Rebuilds the chain reminder and warning rows for one chain. Old rows are removed first, so
     * repeated calls never stack tips. When deposits are greyed out the reminder is hidden and no
     * rows are added. Otherwise the reminder format gets the chain, three copies of the code and a
     * fifth argument that is empty for Chinese locales and the chain elsewhere, and the matching
     * substring is coloured.
     */
    public void updateChainRemindAndTips(final String[] tips, final String code, final String chain, boolean greyDepositButton) {
        for (View oldTip : addedTipViews) {
            binding.viewTips.removeView(oldTip);
        }
        addedTipViews.clear();
        if (greyDepositButton) {
            binding.tvTipsChain.setVisibility(View.GONE);
        } else {
            binding.tvTipsChain.setVisibility(View.VISIBLE);
            if (LocalManageUtil.isSimplifiedChinese()) {
                // The Chinese branches search for the bracketed chain, a fixed localized suffix
                // and the code, so the whole phrase is highlighted, in f_primary1 here and
                // theme_orange in the traditional branch.
                String format = String.format(getString(R.string.app_balance_deposit_remind_chain), chain, code, code, code, "");

                String find = "[" + chain + "]链的" + code;
                SpannableStringBuilder style = new SpannableStringBuilder(format);
                // No span is set when the phrase is absent, which keeps setSpan from receiving a
                // start of -1.
                if (format.indexOf(find) != -1) {
                    //设置字体颜色
                    int start = format.indexOf(find);
                    int end = start + find.length();
                    style.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.f_primary1)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvTipsChain.setText(style);
            } else if (LocalManageUtil.isTraditionalChinese()) {
                String format = String.format(getString(R.string.app_balance_deposit_remind_chain), chain, code, code, code, "");

                String find = "[" + chain + "]鏈的" + code;
                SpannableStringBuilder style = new SpannableStringBuilder(format);
                if (format.indexOf(find) != -1) {
                    //设置字体颜色
                    int start = format.indexOf(find);
                    int end = start + find.length();
                    style.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.theme_orange)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvTipsChain.setText(style);
            } else {
                // Other locales pass the chain as the fifth argument and highlight only the
                // bracketed chain name; for chain ERC20 the span covers "[ERC20]" if the formatted
                // text contains it.
                String format = String.format(getString(R.string.app_balance_deposit_remind_chain), chain, code, code, code, chain);
                String find = "[" + chain + "]";
                SpannableStringBuilder style = new SpannableStringBuilder(format);
                if (format.indexOf(find) != -1) {
                    //设置字体颜色
                    int start = format.indexOf(find);
                    int end = start + find.length();
                    style.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.theme_orange)),
                            start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvTipsChain.setText(style);
            }

            // A null or empty array leaves just the reminder shown.
            if (tips == null || tips.length == 0) {
                return;
            }

            for (int i = 0; i < tips.length; i++) {

                // Blank entries are skipped, but i still counts them, so later rows keep the top
                // padding of their original index.
                if (TextUtils.isEmpty(tips[i])) {
                    continue;
                }

                TextView textTips = new TextView(getHostActivity());
                textTips.setText(tips[i]);
                // Top padding grows with the row index: row 0 gets none and row 2 gets 6dp, with a
                // fixed 16dp left indent.
                textTips.setPadding(DensityUtil2.dp2px(getHostActivity(), 16.0F), i * DensityUtil2.dp2px(getHostActivity(), 3.0F), 0, 0);
                textTips.setTextColor(getResources().getColor(R.color.theme_orange));
                Drawable image = getResources().getDrawable(R.drawable.svg_warning_big);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here; the icon is 12dp square.
                image.setBounds(0, 0, DensityUtil2.dp2px(getHostActivity(), 12.0F), DensityUtil2.dp2px(getHostActivity(), 12.0F));
                textTips.setCompoundDrawables(image, null, null, null);
                textTips.setTextSize(12);
                textTips.setCompoundDrawablePadding(DensityUtil2.dp2px(getHostActivity(), 5.0F));
                binding.viewTips.addView(textTips);
                // Recorded so the next call can remove it.
                addedTipViews.add(textTips);
            }


        }

    }


    /**
     * Copies the token's asset, name and address list into a new DepositInfo and runs the normal
     * bind, then sets the coin title to the token's asset followed by the localized address label.
     */
    public void bindUnderlyingToken(DepositSyntheticInfo.UnderlyingToken underlyingToken) {
        DepositInfo depositInfo = new DepositInfo();
        depositInfo.setAsset(underlyingToken.getAsset());
        depositInfo.setAssetName(underlyingToken.getAssetName());
        depositInfo.setAddress(underlyingToken.getAddress());
        bindDepositInfo(depositInfo);
        binding.tvCoinName.setText(underlyingToken.getAsset() + " " + getResources().getString(R.string.app_balance_deposit_address));
    }

    /**
     * Decides the suspension panel. It is hidden first and shown only when the selected chain is
     * greyed out; then a generic suspended reason with a blank time replaces the address block.
     * The list is scanned for the first tip whose asset code equals the view model's and whose
     * chain equals the selected chain; that tip's reason and expected time replace the generic
     * text. With a null or empty list, or no match, the generic text stays.
     */
    public void showDepositWithdrawTip(List<DepositWithdrawTip> res) {

        if (null == binding) {
            return;
        }

        binding.rlDepositWithdrawTips.setVisibility(View.GONE);

        if (null != selectedAddress && selectedAddress.isGreyDepositButton()) {

            binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE);
            binding.rlAddress.setVisibility(View.GONE);
            binding.tvDepositWithdrawTipsReason.setText(getString(R.string.app_coin_list_deposit_suspended));
            binding.tvDepositWithdrawTipsTime.setText("");
            // No tips means the generic suspended text is final.
            if (res == null || res.isEmpty()) {
                return;
            }

            for (DepositWithdrawTip depositWithdrawTip : res) {
                if (TextUtils.equals(depositWithdrawTip.assetCode, depositViewModel.assetCode)) {
                    if (null != selectedAddress) {
                        if (selectedAddress.isCheck()) {

                            // Tips for other chains of the same asset are skipped; the first match
                            // wins and ends the loop.
                            if (TextUtils.equals(selectedAddress.getChainName(), depositWithdrawTip.blockChain)) {
                                binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE);
                                binding.rlAddress.setVisibility(View.GONE);
                                binding.linearTag.setVisibility(View.GONE);
                                binding.tvDepositWithdrawTipsReason.setText("" + depositWithdrawTip.tip);
                                // The time row is hidden when no expected time is given, rather
                                // than left blank.
                                if (!TextUtils.isEmpty(depositWithdrawTip.expectAvailableTime)) {
                                    binding.tvDepositWithdrawTipsTime.setVisibility(View.VISIBLE);
                                    binding.tvDepositWithdrawTipsTime.setText("" + depositWithdrawTip.expectAvailableTime);
                                } else {
                                    binding.tvDepositWithdrawTipsTime.setVisibility(View.GONE);
                                }
                                break;
                            } else {
                                continue;
                            }
                        }
                    }
                }
            }

        }


    }

    /**
     * Binds one asset's deposit data. A null or empty address list only hides the chain row and
     * returns, leaving the rest as it was. Otherwise every entry is unchecked, entry 0 becomes
     * selectedAddress, the chain grid gets a fresh adapter and click listener, the reminder is
     * built, and the selected chain's tips and address are shown last. selectedAddress must be set
     * before those two calls, since showDepositAddress can reach showDepositWithdrawTip, which
     * reads it.
     */
    public void bindDepositInfo(DepositInfo depositInfo) {

        if (depositInfo.getAddress() == null || depositInfo.getAddress().size() <= 0) {
            binding.rlChain.setVisibility(View.GONE);
            return;
        }

        binding.viewTips.setVisibility(View.VISIBLE);
        // Clearing every flag first leaves exactly one entry, the default, checked even if the
        // list was checked before.
        for (DepositInfo.AddressBean addressBean : depositInfo.getAddress()) {
            addressBean.setCheck(false);
        }
        selectedAddress = depositInfo.getAddress().get(DEFAULT_INDEX);
        selectedAddress.setCheck(true);
        binding.rlChain.setVisibility(View.VISIBLE);
        binding.rlDepositWithdrawTips.setVisibility(View.GONE);
        ChainAdapter addressAdapter = new ChainAdapter(getHostActivity(), binding.gridView, depositInfo.getAddress());
        binding.gridView.setAdapter(addressAdapter);

        // The listener is rebuilt on each bind with the current data and adapter.
        binding.gridView.setOnItemClickListener(new DepositItemClickListener(this, depositInfo, addressAdapter, 0));
        String coinReminder;
        DepositInfo.AddressBean addressBean = selectedAddress;
        String notes = depositInfo.getNotes();
        String assetTyp = depositInfo.getAsset();

        // The reminder has three forms: a tag form when the selected chain has a tag type, a notes
        // form when notes equal MainNetOnly ignoring case, and a plain form with the asset and
        // confirmation count.
        if (null != addressBean && !TextUtils.isEmpty(addressBean.getTagType())) {
            binding.linearTag.setVisibility(View.VISIBLE);
            binding.tvDepositTag.setVisibility(View.VISIBLE);
            binding.tvDepositTag.setText(String.format(getResources().getString(R.string.app_tag), assetTyp, addressBean.getTagType()));
            String tag_notes = String.format(getString(R.string.app_balance_deposit_tag_tips), addressBean.getTagType(), assetTyp);
            binding.tvDepositTagTips.setText(tag_notes);
            binding.tvDepositTagTips.setVisibility(View.VISIBLE);
            coinReminder = String.format(getString(R.string.app_balance_deposit_remind_tag), assetTyp, addressBean.getNumConfirmations(), addressBean.getTagType(), assetTyp, addressBean.getTagType());

        } else if (!TextUtils.isEmpty(notes) && "MainNetOnly".equalsIgnoreCase(notes)) {
            // This branch leaves the tag rows' visibility unchanged, sets the notes text and
            // reuses the tag reminder format.
            String notesDesc = String.format(getString(R.string.app_balance_deposit_notes), assetTyp, assetTyp, assetTyp);
            binding.tvDepositTagTips.setText(notesDesc);
            binding.tvDepositTagTips.setVisibility(View.VISIBLE);
            coinReminder = String.format(getString(R.string.app_balance_deposit_remind_tag), assetTyp, addressBean.getNumConfirmations(), addressBean.getTagType(), assetTyp, addressBean.getTagType());
        } else {
            binding.linearTag.setVisibility(View.GONE);
            binding.viewTagTips.setVisibility(View.GONE);
            coinReminder = String.format(getString(R.string.app_balance_deposit_remind), assetTyp, addressBean.getNumConfirmations());
        }
        //最小充值
        if (DecimalUtil.getSafeDouble(addressBean.getDepositMinSize()) > 0) {
            // Runs only when getSafeDouble of the minimum is above zero. Minimum and asset are
            // joined without a space and appended to the reminder, and the first occurrence of
            // that string in the combined text is coloured; with minimum 0.01 and asset BTC the
            // coloured text is 0.01BTC.
            String mini = addressBean.getDepositMinSize() + assetTyp;
            String cons = String.format(getString(R.string.app_balance_deposit_deposit_min_size), mini);
            SpannableString miniStyle = new SpannableString(StringUtils2.builderOf(coinReminder).append(cons).toString());
            String miniStyle1 = miniStyle.toString();
            int d_start = miniStyle1.indexOf(mini);
            miniStyle.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), d_start,
                    d_start + mini.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvTips.setText(miniStyle);
        } else {
            binding.tvTips.setText(coinReminder);
        }


        // Both calls use the selected chain's grey flag, so a greyed chain hides the reminder and
        // rows and shows the suspension panel instead of the address.
        updateChainRemindAndTips(selectedAddress.getTips(), depositInfo.getAsset(), selectedAddress.getChainName(), selectedAddress.isGreyDepositButton());
        showDepositAddress(selectedAddress.getAddress(), selectedAddress.getDestTag(), selectedAddress.isGreyDepositButton());
    }

    /**
     * Shows the address, tag and QR code for one chain. A greyed chain hides the address and tag,
     * shows the generic suspended reason, and if tips have already arrived through the view model
     * passes them to showDepositWithdrawTip for a chain-specific reason before returning.
     * Otherwise the panel is hidden and the address block shown; the tag row appears only for a
     * non-empty tag.
     */
    public void showDepositAddress(String address, String tag, boolean isGrayButton) {

        if (isGrayButton) {
            binding.rlAddress.setVisibility(View.GONE);
            binding.linearTag.setVisibility(View.GONE);
            binding.rlDepositWithdrawTips.setVisibility(View.VISIBLE);
            binding.tvDepositWithdrawTipsReason.setText(getString(R.string.app_coin_list_deposit_suspended));
            binding.tvDepositWithdrawTipsTime.setText("");
            // getValue is null until the tips LiveData has a value, so the generic text stays
            // until then.
            if (null != depositViewModel.depositWithdrawTipLiveData.getValue()) {
                DataResult dataResult = (DataResult) depositViewModel.depositWithdrawTipLiveData.getValue();
                showDepositWithdrawTip((List<DepositWithdrawTip>) dataResult.data);
            }
            return;
        } else {
            binding.rlDepositWithdrawTips.setVisibility(View.GONE);
            binding.rlAddress.setVisibility(View.VISIBLE);
        }

        if (tag == null || tag.isEmpty()) {
            binding.linearTag.setVisibility(View.GONE);
        } else {
            binding.linearTag.setVisibility(View.VISIBLE);
            binding.tvDepositTag.setVisibility(View.VISIBLE);
            binding.tvTagCode.setText(tag);
            binding.btnTagCopy.setEnabled(true);
            binding.btnTagCopy.setClickable(true);
        }

        binding.tvAddress.setText(address);
        binding.btnCodeCopy.setEnabled(true);
        binding.btnCodeCopy.setClickable(true);

        // The QR file is named by the MD5 of the address under cache/temp, so each address maps to
        // one fixed path; the parent folder is created when missing.
        File file = new File(getHostActivity().getCacheDir(), "/temp/" + Md5Utils.md5String(binding.tvAddress.getText().toString()) + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // No QR is generated for an empty address. The image is 130dp square, written to the file,
        // then loaded from that path into the image view by Glide.
        if (binding.tvAddress.getText().toString() != null && !TextUtils.isEmpty(binding.tvAddress.getText().toString())) {
            QRCodeUtil.createQRImage(binding.tvAddress.getText().toString(), DensityUtil2.dp2px(130.0F), DensityUtil2.dp2px(130.0F), null, file.getAbsolutePath());
            Glide.with(getHostActivity()).load(file.getAbsolutePath()).into(binding.ivAddressQrc);
        }

        // Applied on every chain shown, so a chain picked later cannot bring a disabled address back.
        if (!depositViewModel.depositEnabled) {
            binding.tvAddress.setText("");
            binding.btnCodeCopy.setEnabled(false);
            binding.btnCodeCopy.setClickable(false);
            binding.ivAddressQrc.setVisibility(View.GONE);
            binding.btnCodeCopy.setBackgroundResource(R.drawable.cant_click_btn);
        }
    }

    /**
     * Each of the four streams gets a DepositFragmentObserver with its own index, tied to the view
     * lifecycle so callbacks stop once onDestroyView has cleared the binding. Then the tips
     * request runs on an IO thread, delivers on the main thread, passes through the HTTP result
     * handler and ends in a ViewModelCallback with index 1.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        depositViewModel = new ViewModelProvider(getHostActivity()).get(DepositCoinViewModel.class);
        depositViewModel.depositInfoLiveData.observe(getViewLifecycleOwner(), new DepositFragmentObserver(this, 0));
        depositViewModel.depositWithdrawTipLiveData.observe(getViewLifecycleOwner(), new DepositFragmentObserver(this, 1));
        depositViewModel.syntheticInfoLiveData.observe(getViewLifecycleOwner(), new DepositFragmentObserver(this, 2));
        depositViewModel.underlyingTokenLiveData.observe(getViewLifecycleOwner(), new DepositFragmentObserver(this, 3));

        DepositCoinViewModel viewModel = depositViewModel;
        ApiClientHolder.createService(WalletApi.class).getDepositWithdrawTips()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelCallback(viewModel, 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // binding is kept for the other methods.
        final FragmentDepositCoinBinding fragmentDepositCoinBinding =
                FragmentDepositCoinBinding.inflate(inflater, container, false);
        binding = fragmentDepositCoinBinding;
        return fragmentDepositCoinBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each clickable view passes only the first click in any 1.5 second window, so rapid taps
        // act once. The two copy buttons send errors to ResultConsumer instances with their own
        // codes, while the QR image uses DepositCopyConsumer for both clicks and errors.
        ViewClicks.clicks(binding.btnCodeCopy).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositCopyConsumer(this, 0),
                        new ResultConsumer(24));
        ViewClicks.clicks(binding.btnTagCopy).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositCopyConsumer(this, 1),
                        new ResultConsumer(25));
        ViewClicks.clicks(binding.ivAddressQrc).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new DepositCopyConsumer(this, 2), new DepositCopyConsumer(this, 3));
    }
}
