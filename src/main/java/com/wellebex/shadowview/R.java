package com.wellebex.shadowview;

public final class R {
  private R() {}

  public static final class attr {
    /**	Shadow Blur	 */
    public static final int blur=0x7f04007d;
    /**	Child Background	 */
    public static final int childColor=0x7f0400ca;
    /**	Child Cornder Radius	 */
    public static final int childCornerRadius=0x7f0400cb;
    /**	Delta X	 */
    public static final int deltaX=0x7f04018b;
    /**	Delta Y	 */
    public static final int deltaY=0x7f04018c;
    /**	Shadow Enable	 */
    public static final int enable=0x7f0401da;
    /**	true to apply additional child color.	 */
    public static final int enableChildColor=0x7f0401db;
    /**	true for enable shadow color	 */
    public static final int enableShadowColor=0x7f0401dd;
    /**	Shadow Color	 */
    public static final int shadowColor=0x7f040488;
    /**	Shadow Radius	 */
    public static final int shadowRadius=0x7f040489;

    private attr() {}
  }
  public static final class styleable {
    /**	Attrs for ShadowContainerView
     */
    public static final int[] ShadowContainerView={
    	0x7f04007d, 0x7f0400ca, 0x7f0400cb, 0x7f04018b, 0x7f04018c, 0x7f0401da, 0x7f0401db, 0x7f0401dd, 0x7f040488, 0x7f040489
    };
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#blur}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Shadow Blur
     */
    public static final int ShadowContainerView_blur=0;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#childColor}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Child Background
     */
    public static final int ShadowContainerView_childColor=1;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#childCornerRadius}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Child Cornder Radius
     */
    public static final int ShadowContainerView_childCornerRadius=2;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#deltaX}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Delta X
     */
    public static final int ShadowContainerView_deltaX=3;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#deltaY}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Delta Y
     */
    public static final int ShadowContainerView_deltaY=4;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#enable}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Shadow Enable
     */
    public static final int ShadowContainerView_enable=5;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#enableChildColor}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>true to apply additional child color.
     */
    public static final int ShadowContainerView_enableChildColor=6;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#enableShadowColor}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>true for enable shadow color
     */
    public static final int ShadowContainerView_enableShadowColor=7;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#shadowColor}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Shadow Color
     */
    public static final int ShadowContainerView_shadowColor=8;
    /**	<p>This symbol is the offset where the {@link com.wellebex.shadowview.R.attr#shadowRadius}
     *  attribute's value can be found in the {@link #ShadowContainerView} array.
     *  
     *  <p>Shadow Radius
     */
    public static final int ShadowContainerView_shadowRadius=9;

    private styleable() {}
  };
}
