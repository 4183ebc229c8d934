package app.resources;

import io.fubit.exchange.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes. Each view reads the
 * values by position, so every array lists its attributes in the index order its view reads them.
 * obtainStyledAttributes finds only attributes asked for in ascending id order, so the ids of each
 * array must ascend too: res/values/attrs.xml defines the attributes in this order.
 */
public final class AttrStyleables {

  /** ArrowTextView: 0 textGravity (1 centre, 2 start, 3 end). */
  public static final int[] ArrowTextView = {R.attr.textGravity};

  /** CheckTextView: 0 checked, 1 text. */
  public static final int[] AsdCheckedTextView = {R.attr.checked, R.attr.text};

  /**
   * CheckGroupTradeButtons: 0 group background, 1 buy background, 2 buy text, 3 buy text size,
   * 4 button margin, 5 sell background, 6 sell text, 7 sell text size, 8 text colour, 9 all caps.
   */
  public static final int[] CheckGroupTradeButtons = {
      R.attr.groupBackground, R.attr.buyBackground, R.attr.buyText, R.attr.buyTextSize,
      R.attr.buttonMargin, R.attr.sellBackground, R.attr.sellText, R.attr.sellTextSize,
      R.attr.buttonTextColor, R.attr.buttonTextAllCaps};

  /**
   * DefiRewardTextView: 0 subtitle, 1 subtitle colour, 2 subtitle size, 3 title, 4 title colour,
   * 5 title size.
   */
  public static final int[] DefiRewardTextView = {
      R.attr.defiSubtitle, R.attr.defiSubtitleColor, R.attr.defiSubtitleSize,
      R.attr.defiTitle, R.attr.defiTitleColor, R.attr.defiTitleSize};

  /** EmptyLayout: 0 image top margin, 1 image size. */
  public static final int[] EmptyLayout = {R.attr.imgMarginTop, R.attr.imgSize};

  /** XExchangeInputEditedText: 0 hint, 1 hint colour, 2 text, 3 text size. */
  public static final int[] ExchangeInputEditedText = {
      R.attr.hint, R.attr.hintColor, R.attr.initialText, R.attr.inputTextSize};

  /** MaxHeightScrollView: 0 max height. */
  public static final int[] MaxHeightScrollView = {R.attr.maxHeight};

  /** PercentNodeSeekBar: 0 node colour (not read), 1 node height, 2 node count, 3 node width. */
  public static final int[] PercentNodeSeekBar = {
      R.attr.nodeColor, R.attr.nodeHeight, R.attr.nodeCount, R.attr.nodeWidth};

  /** RoundCornerTextView: 0 stroke colour, 1 stroke width, 2 corner radius. */
  public static final int[] RoundCornerTextView = {
      R.attr.strokeColor, R.attr.strokeWidth, R.attr.cornerRadius};

  /**
   * SearchEditText: 0 autoClear, 1 isPassword, 2 isDefault, 3 clear enabled (read, not applied),
   * 4 hint, 5 edit text background, 6 corner radius, 7 text size.
   */
  public static final int[] SearchEditText = {
      R.attr.autoClear, R.attr.isPassword, R.attr.isDefault, R.attr.searchClearEnabled,
      R.attr.searchHint, R.attr.searchBackground, R.attr.searchCornerRadius, R.attr.searchTextSize};

  /** SortMenuAdapterView reads no attribute. */
  public static final int[] SortMenuAdapterView = {};

  /**
   * FlowLayout: 0 space between lines, 1 space between items (not read), 2 gravity (-1 start,
   * 0 centre, 1 end).
   */
  public static final int[] TagFlowLayout = {R.attr.lineSpacing, R.attr.itemHorizontalSpace, R.attr.tagGravity};

  /**
   * ViewfinderView: 0 frame colour, 1 corner length, 2 corner width, 3 frame height, 4 horizontal
   * frame margin, 5 scan line drawable, 6 draw result points, 7 scan speed, 8 frame width.
   */
  public static final int[] ViewfinderView = {
      R.attr.frameColor, R.attr.cornerLength, R.attr.cornerWidth, R.attr.frameHeight,
      R.attr.frameMarginHorizontal, R.attr.scanLine, R.attr.drawResultPoints, R.attr.scanSpeed,
      R.attr.frameWidth};

  /** XCalculatorInputLayout: 0 title, 1 leverage mode, 2 menu title. */
  public static final int[] XCalculatorInputLayout = {R.attr.title, R.attr.leverageMode, R.attr.menuTitle};

  /** XCloseOrderInputLayout: 0 title, 1 market input. */
  public static final int[] XCloseOrderInputLayout = {R.attr.title, R.attr.isMarketInput};

  /** XHighToolBar: 0 show close, 1 title. */
  public static final int[] XHighToolBar = {R.attr.showClose, R.attr.toolBarTitle};

  /** XTradeInputLayout: 0 input type, 1 input enabled (not read), 2 hint, 3 title. */
  public static final int[] XTradeInputLayout = {
      R.attr.tradeInputType, R.attr.tradeInputEnabled, R.attr.tradeHint, R.attr.tradeTitle};

  private AttrStyleables() {
  }
}
