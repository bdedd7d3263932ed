/*
 * Ids of color resources as static final ints, which javac copies into classes that use them, so
 * those classes must be rebuilt when a value changes. Most entries carry common color names such
 * as aliceblue or yellow; the rest, such as common_bg, tab_text or umeng_fb_color_btn_normal, are
 * app-specific names mixed in alphabetically. Values do not follow declaration order: aliceblue is
 * 2131099701 while the next name, antiquewhite, is 2131099691.
 */
package com.cy.fontmanager;

public final class R$color {
    /**
     * Look entries up by name, not by position: values are scattered, from title_bg 2131099648 up
     * to umeng_fb_color_btn_pressed 2131099813.
     */
    public static final int aliceblue = 2131099701;
    public static final int antiquewhite = 2131099691;
    public static final int aqua = 2131099787;
    public static final int aquamarine = 2131099756;
    public static final int azure = 2131099699;
    public static final int beige = 2131099696;
    public static final int bisque = 2131099670;
    public static final int black = 2131099802;
    public static final int blanchedalmond = 2131099668;
    public static final int blue = 2131099798;
    public static final int blueviolet = 2131099748;
    public static final int brown = 2131099737;
    public static final int burlywood = 2131099709;
    public static final int cadetblue = 2131099770;
    public static final int chartreuse = 2131099757;
    public static final int chocolate = 2131099720;
    /**
     * common_bg and common_text are both plain ints, so passing the text color where a background
     * is expected still compiles.
     */
    public static final int common_bg = 2131099654;
    public static final int common_text = 2131099653;
    public static final int coral = 2131099680;
    public static final int cornflowerblue = 2131099769;
    public static final int cornsilk = 2131099664;
    public static final int crimson = 2131099712;
    /**
     * cyan 2131099788 and aqua 2131099787 are separate entries, as are magenta and fuchsia;
     * changing one resource leaves its twin as it was.
     */
    public static final int cyan = 2131099788;
    public static final int darkblue = 2131099800;
    public static final int darkcyan = 2131099794;
    public static final int darkgoldenrod = 2131099728;
    /**
     * darkgray 2131099735 and darkgrey 2131099736 are separate ids; every gray/grey pair here sits
     * on consecutive values, e.g. gray 2131099751 and grey 2131099752, and edits to one spelling's
     * resource don't reach the other.
     */
    public static final int darkgray = 2131099735;
    public static final int darkgreen = 2131099797;
    public static final int darkgrey = 2131099736;
    public static final int darkkhaki = 2131099725;
    public static final int darkmagenta = 2131099746;
    public static final int darkolivegreen = 2131099771;
    public static final int darkorange = 2131099679;
    public static final int darkorchid = 2131099739;
    public static final int darkred = 2131099747;
    public static final int darksalmon = 2131099706;
    public static final int darkseagreen = 2131099744;
    public static final int darkslateblue = 2131099774;
    public static final int darkslategray = 2131099780;
    public static final int darkslategrey = 2131099781;
    public static final int darkturquoise = 2131099792;
    public static final int darkviolet = 2131099741;
    public static final int deeppink = 2131099684;
    public static final int deepskyblue = 2131099793;
    public static final int dimgray = 2131099766;
    public static final int dimgrey = 2131099767;
    public static final int dodgerblue = 2131099785;
    public static final int download_text = 2131099810;
    public static final int firebrick = 2131099729;
    public static final int floralwhite = 2131099662;
    public static final int forestgreen = 2131099783;
    public static final int fuchsia = 2131099685;
    public static final int gainsboro = 2131099711;
    public static final int ghostwhite = 2131099693;
    public static final int gold = 2131099674;
    public static final int goldenrod = 2131099714;
    public static final int gray = 2131099751;
    public static final int green = 2131099796;
    public static final int greenyellow = 2131099733;
    public static final int grey = 2131099752;
    public static final int honeydew = 2131099700;
    public static final int hotpink = 2131099681;
    public static final int indianred = 2131099722;
    public static final int indigo = 2131099772;
    /**
     * item_pressed 2131099811 is a color, while R$drawable.item_download_press 2130837515 is a
     * drawable with a similar name.
     */
    public static final int item_pressed = 2131099811;
    public static final int ivory = 2131099658;
    public static final int khaki = 2131099702;
    public static final int language_list_bg_color = 2131099808;
    public static final int lavender = 2131099707;
    public static final int lavenderblush = 2131099666;
    public static final int lawngreen = 2131099758;
    public static final int lemonchiffon = 2131099663;
    /**
     * light_gray 2131099803 and lightgray 2131099717 differ only by the underscore; a slip between
     * them selects a different resource rather than failing to compile.
     */
    public static final int light_gray = 2131099803;
    public static final int lightblue = 2131099734;
    public static final int lightcoral = 2131099703;
    public static final int lightcyan = 2131099708;
    public static final int lightgoldenrodyellow = 2131099689;
    public static final int lightgray = 2131099717;
    public static final int lightgreen = 2131099743;
    public static final int lightgrey = 2131099718;
    public static final int lightpink = 2131099676;
    public static final int lightsalmon = 2131099678;
    public static final int lightseagreen = 2131099784;
    public static final int lightskyblue = 2131099749;
    public static final int lightslategray = 2131099760;
    public static final int lightslategrey = 2131099761;
    public static final int lightsteelblue = 2131099731;
    public static final int lightyellow = 2131099659;
    public static final int lime = 2131099790;
    public static final int limegreen = 2131099779;
    public static final int linen = 2131099690;
    /**
     * lv_divider 2131099652 is a color id; R$drawable.divider 2130837507 is a different resource.
     */
    public static final int lv_divider = 2131099652;
    public static final int magenta = 2131099686;
    public static final int mainbgcolor = 2131099804;
    public static final int maroon = 2131099755;
    public static final int mediumaquamarine = 2131099768;
    public static final int mediumblue = 2131099799;
    public static final int mediumorchid = 2131099727;
    public static final int mediumpurple = 2131099742;
    public static final int mediumseagreen = 2131099778;
    public static final int mediumslateblue = 2131099759;
    public static final int mediumspringgreen = 2131099791;
    public static final int mediumturquoise = 2131099773;
    public static final int mediumvioletred = 2131099723;
    public static final int midnightblue = 2131099786;
    public static final int mintcream = 2131099694;
    public static final int mistyrose = 2131099669;
    public static final int moccasin = 2131099671;
    /**
     * my_recovery also names R$string.my_recovery 2131230733; both are int, so using the color id
     * where text is expected compiles and reaches the wrong kind of resource.
     */
    public static final int my_recovery = 2131099655;
    public static final int navajowhite = 2131099672;
    public static final int navy = 2131099801;
    public static final int nodata_text = 2131099656;
    public static final int oldlace = 2131099688;
    public static final int olive = 2131099753;
    public static final int olivedrab = 2131099764;
    public static final int orange = 2131099677;
    public static final int orangered = 2131099683;
    public static final int orchid = 2131099715;
    public static final int palegoldenrod = 2131099704;
    public static final int palegreen = 2131099740;
    public static final int paleturquoise = 2131099732;
    public static final int palevioletred = 2131099713;
    public static final int papayawhip = 2131099667;
    public static final int peachpuff = 2131099673;
    public static final int peru = 2131099721;
    public static final int pink = 2131099675;
    public static final int plum = 2131099710;
    public static final int powderblue = 2131099730;
    public static final int purple = 2131099754;
    public static final int red = 2131099687;
    public static final int rosybrown = 2131099726;
    public static final int royalblue = 2131099776;
    public static final int saddlebrown = 2131099745;
    public static final int salmon = 2131099692;
    public static final int sandybrown = 2131099698;
    public static final int seagreen = 2131099782;
    public static final int seashell = 2131099665;
    /**
     * The three setup* entries use grey in their names but are distinct from the named grey
     * colors, e.g. setupdarkgrey 2131099806 versus darkgrey 2131099736.
     */
    public static final int setupdarkgrey = 2131099806;
    public static final int setupfrenchgrey = 2131099807;
    public static final int setupgreyline = 2131099805;
    public static final int sienna = 2131099738;
    public static final int silver = 2131099724;
    public static final int skyblue = 2131099750;
    public static final int slateblue = 2131099765;
    public static final int slategray = 2131099762;
    public static final int slategrey = 2131099763;
    public static final int snow = 2131099661;
    public static final int springgreen = 2131099789;
    public static final int steelblue = 2131099775;
    /**
     * tab_divider, tab_text and tab_underline share a prefix with R$string.tab_hot, tab_new and
     * tab_my, but only these three are color ids.
     */
    public static final int tab_divider = 2131099650;
    public static final int tab_text = 2131099649;
    public static final int tab_underline = 2131099651;
    public static final int tan = 2131099719;
    public static final int teal = 2131099795;
    public static final int thistle = 2131099716;
    /**
     * The 20 app-specific entries hold the lowest values, title_bg 2131099648 through nodata_text
     * 2131099656, and the highest, light_gray 2131099803 through umeng_fb_color_btn_pressed
     * 2131099813.
     */
    public static final int title_bg = 2131099648;
    public static final int tomato = 2131099682;
    public static final int transparency = 2131099809;
    public static final int turquoise = 2131099777;
    /**
     * These two umeng_fb_color_btn_* entries are distinct from the umeng_fb_* drawables in
     * R$drawable, which use other values such as umeng_fb_btn_bg_selector 2130837531.
     */
    public static final int umeng_fb_color_btn_normal = 2131099812;
    public static final int umeng_fb_color_btn_pressed = 2131099813;
    public static final int violet = 2131099705;
    public static final int wheat = 2131099697;
    public static final int white = 2131099657;
    public static final int whitesmoke = 2131099695;
    public static final int yellow = 2131099660;
}
