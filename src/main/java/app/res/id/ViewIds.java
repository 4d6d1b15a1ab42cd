/*
 * Maps 45 names to int values in public static, non-final fields. All 45 values differ: 33 fill
 * one unbroken run and 12 lie in a second, higher run, so a lookup by value finds at most one
 * field.
 */
package app.res.id;

public abstract class ViewIds {

    /**
     * Declaration order does not follow value order: idHeader holds the lowest value, not idRoot,
     * and neighbours such as idIcon and idSubtitle or idCheck and idRadio are swapped.
     */
    public static int idRoot = 2131361850;
    public static int idHeader = 2131361842;
    public static int idFooter = 2131361843;
    public static int idContent = 2131361844;
    public static int idTitle = 2131361845;
    public static int idIcon = 2131361847;
    public static int idSubtitle = 2131361846;
    public static int idAction = 2131361848;
    public static int idDivider = 2131361849;
    public static int idList = 2131361851;
    public static int idGrid = 2131361852;
    public static int idPager = 2131361853;
    public static int idCheck = 2131361855;
    public static int idRadio = 2131361854;
    public static int idButton = 2131361856;
    public static int idClose = 2131361857;
    public static int idOk = 2131361859;
    public static int idCancel = 2131361858;
    public static int idNext = 2131361860;
    public static int idLabel = 2131361865;
    public static int idImage = 2131361862;
    public static int idProgress = 2131361861;
    public static int idSearch = 2131361863;
    public static int idMenu = 2131361864;
    public static int idToolbar = 2131361867;
    public static int idTabs = 2131361866;
    public static int idDrawer = 2131361868;
    public static int idScroll = 2131361870;
    public static int idHeaderText = 2131361869;
    public static int idFooterText = 2131361871;
    public static int idBadge = 2131361872;
    /**
     * idProfile, idStatus and the fields from idBanner to idSheetFooter use the higher run, while
     * idSpinner and idSwitch go back to the lower run and take its two top values.
     */
    public static int idProfile = 2131365212;
    public static int idStatus = 2131365205;
    public static int idSpinner = 2131361873;
    public static int idSwitch = 2131361874;
    public static int idBanner = 2131365204;
    public static int idRow = 2131365206;
    public static int idColumn = 2131365207;
    public static int idSlider = 2131365209;
    public static int idPreview = 2131365208;
    public static int idPopup = 2131365210;
    public static int idDialog = 2131365211;
    public static int idSheet = 2131365215;
    public static int idSheetHeader = 2131365214;
    public static int idSheetFooter = 2131365216;
}
