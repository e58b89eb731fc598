package com.evsarex.app.youjihua;

/**
 * This class holds attribute arrays for Context.obtainStyledAttributes and the offsets into the
 * TypedArray that call returns. Each offset is a position in its own array and is valid only with
 * that array. Using an offset from one group against another group's TypedArray reads a different
 * attribute.
 */
public final class R$styleable {
        /**
         * Attributes that can be used with a SlideMenu_Layout.
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_Layout_layout_role com.evsarex.app.youjihua:layout_role}</code></td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #SlideMenu_Layout_layout_role
         */
        public static final int[] SlideMenu_Layout = {
                                0x7f01001c
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#layout_role} attribute's value
         * can be found in the {@link #SlideMenu_Layout} array.
         * 
         * @attr name com.evsarex.app.youjihua:layout_role
         */
        public static final int SlideMenu_Layout_layout_role = 0;
        /**
         * Attributes that can be used with a ButtonBarContainerTheme.
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #ButtonBarContainerTheme_buttonBarButtonStyle com.evsarex.app.youjihua:buttonBarButtonStyle}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #ButtonBarContainerTheme_buttonBarStyle com.evsarex.app.youjihua:buttonBarStyle}</code></td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #ButtonBarContainerTheme_buttonBarButtonStyle
         * @see #ButtonBarContainerTheme_buttonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {
                                0x7f010001, 0x7f010002
        };
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#buttonBarButtonStyle} attribute's value can be found in the
         * {@link #ButtonBarContainerTheme} array.
         * 
         * @attr name com.evsarex.app.youjihua:buttonBarButtonStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#buttonBarStyle} attribute's value
         * can be found in the {@link #ButtonBarContainerTheme} array.
         * 
         * @attr name com.evsarex.app.youjihua:buttonBarStyle
         */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        /**
         * Attributes that can be used with a CropImageView.
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #CropImageView_aspectRatioX com.evsarex.app.youjihua:aspectRatioX}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #CropImageView_aspectRatioY com.evsarex.app.youjihua:aspectRatioY}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #CropImageView_fixAspectRatio com.evsarex.app.youjihua:fixAspectRatio}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #CropImageView_guidelines com.evsarex.app.youjihua:guidelines}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #CropImageView_imageResource com.evsarex.app.youjihua:imageResource}</code></td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #CropImageView_aspectRatioX
         * @see #CropImageView_aspectRatioY
         * @see #CropImageView_fixAspectRatio
         * @see #CropImageView_guidelines
         * @see #CropImageView_imageResource
         */
        public static final int[] CropImageView = {
                                0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#aspectRatioX} attribute's value
         * can be found in the {@link #CropImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:aspectRatioX
         */
        public static final int CropImageView_aspectRatioX = 2;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#aspectRatioY} attribute's value
         * can be found in the {@link #CropImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:aspectRatioY
         */
        public static final int CropImageView_aspectRatioY = 3;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#fixAspectRatio} attribute's value
         * can be found in the {@link #CropImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:fixAspectRatio
         */
        public static final int CropImageView_fixAspectRatio = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#guidelines} attribute's value can
         * be found in the {@link #CropImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:guidelines
         */
        public static final int CropImageView_guidelines = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#imageResource} attribute's value
         * can be found in the {@link #CropImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:imageResource
         */
        public static final int CropImageView_imageResource = 4;
        /**
         * RoundedImageView declaration
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_border_color com.evsarex.app.youjihua:riv_border_color}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_border_width com.evsarex.app.youjihua:riv_border_width}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_corner_radius com.evsarex.app.youjihua:riv_corner_radius}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_corner_radius_bottom_left com.evsarex.app.youjihua:riv_corner_radius_bottom_left}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_corner_radius_bottom_right com.evsarex.app.youjihua:riv_corner_radius_bottom_right}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_corner_radius_top_left com.evsarex.app.youjihua:riv_corner_radius_top_left}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_corner_radius_top_right com.evsarex.app.youjihua:riv_corner_radius_top_right}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_mutate_background com.evsarex.app.youjihua:riv_mutate_background}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_oval com.evsarex.app.youjihua:riv_oval}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_tile_mode com.evsarex.app.youjihua:riv_tile_mode}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_tile_mode_x com.evsarex.app.youjihua:riv_tile_mode_x}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #RoundedImageView_riv_tile_mode_y com.evsarex.app.youjihua:riv_tile_mode_y}</code></td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #RoundedImageView_android_scaleType
         * @see #RoundedImageView_riv_border_color
         * @see #RoundedImageView_riv_border_width
         * @see #RoundedImageView_riv_corner_radius
         * @see #RoundedImageView_riv_corner_radius_bottom_left
         * @see #RoundedImageView_riv_corner_radius_bottom_right
         * @see #RoundedImageView_riv_corner_radius_top_left
         * @see #RoundedImageView_riv_corner_radius_top_right
         * @see #RoundedImageView_riv_mutate_background
         * @see #RoundedImageView_riv_oval
         * @see #RoundedImageView_riv_tile_mode
         * @see #RoundedImageView_riv_tile_mode_x
         * @see #RoundedImageView_riv_tile_mode_y
         */
        public static final int[] RoundedImageView = {
                                0x0101011d, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                        0x7f010011, 0x7f010012, 0x7f010013
        };
        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#scaleType} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * 
         * @attr name android:scaleType
         */
        public static final int RoundedImageView_android_scaleType = 0;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_border_color} attribute's
         * value can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_border_color
         */
        public static final int RoundedImageView_riv_border_color = 7;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_border_width} attribute's
         * value can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_border_width
         */
        public static final int RoundedImageView_riv_border_width = 6;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_corner_radius} attribute's
         * value can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_corner_radius
         */
        public static final int RoundedImageView_riv_corner_radius = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#riv_corner_radius_bottom_left} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_corner_radius_bottom_left
         */
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#riv_corner_radius_bottom_right} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_corner_radius_bottom_right
         */
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#riv_corner_radius_top_left} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_corner_radius_top_left
         */
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#riv_corner_radius_top_right} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_corner_radius_top_right
         */
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#riv_mutate_background} attribute's value can be found in the
         * {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_mutate_background
         */
        public static final int RoundedImageView_riv_mutate_background = 8;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_oval} attribute's value can be
         * found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_oval
         */
        public static final int RoundedImageView_riv_oval = 9;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_tile_mode} attribute's value
         * can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_tile_mode
         */
        public static final int RoundedImageView_riv_tile_mode = 10;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_tile_mode_x} attribute's value
         * can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_tile_mode_x
         */
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#riv_tile_mode_y} attribute's value
         * can be found in the {@link #RoundedImageView} array.
         * 
         * @attr name com.evsarex.app.youjihua:riv_tile_mode_y
         */
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        /**
         * Attributes that can be used with a SlideMenu.
         * <p>
         * Includes the following attributes:
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_primaryShadowWidth com.evsarex.app.youjihua:primaryShadowWidth}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_secondaryShadowWidth com.evsarex.app.youjihua:secondaryShadowWidth}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_primaryShadowDrawable com.evsarex.app.youjihua:primaryShadowDrawable}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_secondaryShadowDrawable com.evsarex.app.youjihua:secondaryShadowDrawable}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_edgeSlide com.evsarex.app.youjihua:edgeSlide}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_edgeSlideWidth com.evsarex.app.youjihua:edgeSlideWidth}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_slideDirection com.evsarex.app.youjihua:slideDirection}</code></td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SlideMenu_interpolator com.evsarex.app.youjihua:interpolator}</code></td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #SlideMenu_edgeSlide
         * @see #SlideMenu_edgeSlideWidth
         * @see #SlideMenu_interpolator
         * @see #SlideMenu_primaryShadowDrawable
         * @see #SlideMenu_primaryShadowWidth
         * @see #SlideMenu_secondaryShadowDrawable
         * @see #SlideMenu_secondaryShadowWidth
         * @see #SlideMenu_slideDirection
         */
        public static final int[] SlideMenu = {
                                0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
                        0x7f010019, 0x7f01001a, 0x7f01001b
        };
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#edgeSlide} attribute's value can
         * be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:edgeSlide
         */
        public static final int SlideMenu_edgeSlide = 4;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#edgeSlideWidth} attribute's value
         * can be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:edgeSlideWidth
         */
        public static final int SlideMenu_edgeSlideWidth = 5;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#interpolator} attribute's value
         * can be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:interpolator
         */
        public static final int SlideMenu_interpolator = 7;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#primaryShadowDrawable} attribute's
         * value can be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:primaryShadowDrawable
         */
        public static final int SlideMenu_primaryShadowDrawable = 2;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#primaryShadowWidth} attribute's
         * value can be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:primaryShadowWidth
         */
        public static final int SlideMenu_primaryShadowWidth = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#secondaryShadowDrawable} attribute's value can be found in the
         * {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:secondaryShadowDrawable
         */
        public static final int SlideMenu_secondaryShadowDrawable = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.evsarex.app.youjihua.R$attr#secondaryShadowWidth} attribute's value can be found in the
         * {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:secondaryShadowWidth
         */
        public static final int SlideMenu_secondaryShadowWidth = 1;
        /**
         * <p>
         * This symbol is the offset where the {@link com.evsarex.app.youjihua.R$attr#slideDirection} attribute's value
         * can be found in the {@link #SlideMenu} array.
         * 
         * @attr name com.evsarex.app.youjihua:slideDirection
         */
        public static final int SlideMenu_slideDirection = 6;
    }
