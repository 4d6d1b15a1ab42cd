/*
 * Turns an Android layout resource id and the root view inflated from it into a generated
 * ViewDataBinding object, or null when the layout is not one this module handles. A static table
 * first maps each R.layout id to a dense local id from 1 to 92. The single-view getDataBinder
 * splits that local id into a group of 50 and passes it to one of two switch methods. Each switch
 * case checks the root's tag against one exact "layout/<name>_0" string and constructs the
 * matching binding class. collectDependencies adds the base adapters mapper, and the tag and BR
 * lookups give only their empty defaults.
 */
package com.miraria;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.FeedbackListBindingImpl;
import app.ui.binding.FeedbackListExtendedBindingImpl;
import app.ui.binding.ChipListBindingImpl;
import app.ui.binding.ToolbarBindingImpl;
import app.ui.binding.GridBindingImpl;
import app.ui.binding.PanelBindingImpl;
import app.ui.binding.DailyBonusBinding;
import app.ui.binding.BonusTickerBinding;
import app.ui.binding.BonusDetailBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.BragPopupBinding;
import app.ui.binding.LevelDetailBindingImpl;
import app.ui.binding.PlayerInfoBindingImpl;
import app.ui.binding.ProfileLayoutBinding;
import app.ui.binding.ToolbarBinding2;
import app.ui.binding.GameScreenBinding;
import app.ui.binding.RowItemBinding;
import app.ui.binding.FormBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.BragSampleBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.VolumeBinding;
import app.ui.binding.ChipPanelBinding;
import app.ui.binding.OptionsBinding;
import app.ui.binding.TopBarBinding;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.ProfileBinding2;
import app.ui.binding.MagicTextBinding;
import app.ui.binding.ScoreBoardBinding2;
import app.ui.binding.LayoutDataBindingImpl;
import app.ui.binding.DashboardTempGoldBinding;
import app.ui.binding.DialogGiftLocBinding;
import app.ui.binding.DashboardAcBinding;
import app.ui.binding.AudioCallPremissionBinding;
import app.ui.binding.AcStoreItemBinding;
import app.ui.binding.ActivitySpecialofferNewBinding;
import app.ui.binding.ForcedSuedoPopupBindingImpl;
import app.ui.binding.LockUnlockDialogBindingImpl;
import app.ui.binding.LockUnlockCompactBindingImpl;
import app.ui.binding.ContactsScreenBindingImpl;
import app.ui.binding.StoreItemBinding;
import app.ui.binding.OfferItemBinding;
import app.ui.binding.HomeScreenBinding;
import app.ui.binding.SettingsPanelBinding;
import app.ui.binding.DailyTaskMedalBinding;
import app.ui.binding.DailyTaskProgressBinding;
import app.ui.binding.DailyTaskTextBinding;
import app.ui.binding.NativeAdViewBinding;
import app.ui.binding.DailyTaskItemBinding;
import app.ui.binding.ProfileHeaderBindingImpl;
import app.ui.binding.SettingsFormBindingImpl;
import app.ui.binding.GameSettingsBindingImpl;
import app.ui.binding.TemplateCardBindingImpl;
import app.ui.binding.ResultRowBinding;
import app.ui.binding.LobbyButtonsBinding;
import app.ui.binding.GameScreenBinding2;
import app.ui.binding.MenuScreenBinding;
import app.ui.binding.GridScreenBinding;
import app.ui.binding.VideoPopupBinding;
import app.ui.binding.AcRewardLayoutBinding;
import app.ui.binding.DialogSpecialBonusBinding;
import app.ui.binding.ContentLayoutBindingImpl;
import app.ui.binding.RecyclerLayoutBindingImpl;
import app.ui.binding.GiftBoxBindingImpl;
import app.ui.binding.DailyTaskBinding;
import app.ui.binding.ButtonsAdBinding;
import app.ui.binding.ListMenuBinding;
import app.ui.binding.ImageTextSharedImpl;
import app.ui.binding.ImageTextBaseImpl;
import app.ui.binding.ImageTextAltImpl;
import app.ui.binding.MultiImageTextBinding;
import app.ui.binding.WebPageBindingImpl;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.ImageTextCardBindingImpl;
import app.ui.binding.MagicTextBindingImpl;
import app.ui.binding.ViewPagerBindingImpl;
import app.ui.binding.ButtonGridBinding;
import app.ui.binding.DailyTaskItemBinding3;
import app.ui.binding.LevelActionItemBinding2;
import app.ui.binding.ListScreenBinding3;
import app.ui.binding.ToolbarFrameBinding;
import app.ui.binding.ImageTextListBinding;
import app.ui.binding.TextPairLayoutBindingImpl;

/**
 * Subclass of the androidx DataBinderMapper. The data binding runtime gives it a layout id plus
 * inflated views and expects a binding, or null when the id belongs to another module. Its only
 * state is the static, read-only lookup table below. No instance fields exist, so one instance can
 * serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 92 with no gaps, in the same order as the switch cases. A value's
   * group is (value - 1) / 50, so 1 to 50 go to the first switch and 51 to 92 to the second. A new
   * layout needs an unused value, a put in the static block and a case in the switch that its
   * group selects. For example, a value of 93 gives (93 - 1) / 50 = 1, so its case belongs in the
   * second switch. Values must stay above 0, because 0 is what the lookup returns for an unknown
   * key.
   */
  private static final int LAYOUT_ACALERT = 1;

  private static final int LAYOUT_ACFEEDBACKITEM = 2;

  private static final int LAYOUT_ACFEEDBACKLAYOUT = 3;

  private static final int LAYOUT_ACIMPROVELAYOUT = 4;

  private static final int LAYOUT_ACMINLEFT = 5;

  private static final int LAYOUT_ACREJOIN = 6;

  private static final int LAYOUT_ACREWARDITEM = 7;

  private static final int LAYOUT_ACREWARDLAYOUT = 8;

  private static final int LAYOUT_ACSTOREITEM = 9;

  private static final int LAYOUT_ACTHANKSFDLAYOUT = 10;

  private static final int LAYOUT_ACTICITYNOTIFICATION = 11;

  private static final int LAYOUT_ACTIVITYAVTARSELECTION = 12;

  private static final int LAYOUT_ACTIVITYBUDDIES = 13;

  private static final int LAYOUT_ACTIVITYCHATSCREENPLAYING = 14;

  private static final int LAYOUT_ACTIVITYDAILYBONUSNEW = 15;

  private static final int LAYOUT_ACTIVITYDIAMONDTOCHIPSCONVERT = 16;

  private static final int LAYOUT_ACTIVITYHELP = 17;

  private static final int LAYOUT_ACTIVITYLEVELDETAILNEW = 18;

  private static final int LAYOUT_ACTIVITYLEVELUPNEW = 19;

  private static final int LAYOUT_ACTIVITYLUCKYDRAW = 20;

  private static final int LAYOUT_ACTIVITYMOREGAME = 21;

  private static final int LAYOUT_ACTIVITYMYFOLLOWERS = 22;

  private static final int LAYOUT_ACTIVITYNEWMINIRNBGAME = 23;

  private static final int LAYOUT_ACTIVITYNEXTREALLUCKYDRAW = 24;

  private static final int LAYOUT_ACTIVITYOPEN = 25;

  private static final int LAYOUT_ACTIVITYPREMIUMPOPUP = 26;

  private static final int LAYOUT_ACTIVITYPROFILE = 27;

  private static final int LAYOUT_ACTIVITYSENDCHIPS = 28;

  private static final int LAYOUT_ACTIVITYSPECIALOFFER = 29;

  private static final int LAYOUT_ACTIVITYSPECIALOFFERNEW = 30;

  private static final int LAYOUT_ACTIVITYSPINER = 31;

  private static final int LAYOUT_ACTIVITYSUSPEND = 32;

  private static final int LAYOUT_ACTIVITYTABLES = 33;

  private static final int LAYOUT_ACTIVITYUNITYADDIALOGE = 34;

  private static final int LAYOUT_ACTIVITYYOUTUBEDIALOGSCREEN = 35;

  private static final int LAYOUT_ADAPTERGLOBALLEADERBOARD = 36;

  private static final int LAYOUT_ADAPTERLEVELACTIONINFO = 37;

  private static final int LAYOUT_AUDIOCALLFEATURE = 38;

  private static final int LAYOUT_AUDIOCALLPREMISSION = 39;

  private static final int LAYOUT_BRAGSAMPLEPOPUPITEM = 40;

  private static final int LAYOUT_DAILOUGESPECIALOFFERPOPUP = 41;

  private static final int LAYOUT_DASHBOARDAC = 42;

  private static final int LAYOUT_DASHBOARDTEMPGOLD = 43;

  private static final int LAYOUT_DIALOGDAILYTASKACHIEVEMENTS = 44;

  private static final int LAYOUT_DIALOGGIFTLOC = 45;

  private static final int LAYOUT_DIALOGGIFTLOCDASHBOARD = 46;

  private static final int LAYOUT_DIALOGHOWTOPLAYVARIATION = 47;

  private static final int LAYOUT_DIALOGINFONEW = 48;

  private static final int LAYOUT_DIALOGLOCKEDPOPUP = 49;

  /**
   * 50 is the last value of the first group, since (50 - 1) / 50 = 0. Its case is the final one in
   * getDataBinderFirstGroup.
   */
  private static final int LAYOUT_DIALOGNEWLOCKUNLOCKPOPUP = 50;

  /**
   * 51 is the first value of the second group, since (51 - 1) / 50 = 1. Values from here on are
   * handled only by getDataBinderSecondGroup.
   */
  private static final int LAYOUT_DIALOGSPECIALBONUS = 51;

  private static final int LAYOUT_FEEDBACKPLAYING = 52;

  private static final int LAYOUT_FORCEDSUEDOPOPUP = 53;

  private static final int LAYOUT_FRAGMENTAUDIO = 54;

  private static final int LAYOUT_FRAGMENTNEWMYOFFERFULL = 55;

  private static final int LAYOUT_INFONEW = 56;

  private static final int LAYOUT_INVITEPLAYSCREEN = 57;

  private static final int LAYOUT_LAYOUTACHIEVEMENTALLCLAIMEDLISTITEM = 58;

  private static final int LAYOUT_LAYOUTACHIEVEMENTCOMPLETEDLISTITEM = 59;

  private static final int LAYOUT_LAYOUTACHIEVEMENTNORMALPROGRESSLISTITEM = 60;

  private static final int LAYOUT_LAYOUTDAILYTASKCOMPLETEDLISTITEM = 61;

  private static final int LAYOUT_LAYOUTDAILYTASKNORMALLISTITEM = 62;

  private static final int LAYOUT_LAYOUTDAILYTASKNORMALPROGRESSLISTITEM = 63;

  private static final int LAYOUT_LEADERBOARD = 64;

  private static final int LAYOUT_LUCKYDRAWWINNER = 65;

  private static final int LAYOUT_MATKAGAME = 66;

  private static final int LAYOUT_NEWCONNECTIONPOPUP = 67;

  private static final int LAYOUT_NEWLOGIN = 68;

  private static final int LAYOUT_NEWMESSAGEPOPUP = 69;

  private static final int LAYOUT_NOADSLAYOUT = 70;

  private static final int LAYOUT_NOLIMIT = 71;

  private static final int LAYOUT_REALLUCKYDRAWMAINSCREEN = 72;

  private static final int LAYOUT_SETTINGS = 73;

  private static final int LAYOUT_STORENEW = 74;

  private static final int LAYOUT_TEMP = 75;

  private static final int LAYOUT_TIPDEALER = 76;

  private static final int LAYOUT_VARIATIONHTPRULE1 = 77;

  private static final int LAYOUT_VARIATIONHTPRULE2 = 78;

  private static final int LAYOUT_VARIATIONHTPRULE3 = 79;

  private static final int LAYOUT_VARIATIONHTPRULE4 = 80;

  private static final int LAYOUT_VARIATIONHTPRULE5 = 81;

  private static final int LAYOUT_VARIATIONHTPRULE6 = 82;

  private static final int LAYOUT_VARIATIONHTPRULE7 = 83;

  private static final int LAYOUT_WEBACTIVITYTWO = 84;

  /**
   * 85 is keyed by activity_special_offer, a different resource from activity_specialoffer (29)
   * and activity_specialoffer_new (30). Because the resources differ, each has its own table
   * entry, tag string and binding class.
   */
  private static final int LAYOUT_ACTIVITYSPECIALOFFERCALLER = 85;

  private static final int LAYOUT_ACTIVITYVIPDAILYBONUS = 86;

  private static final int LAYOUT_ACTIVITYMOREGAMECALLER = 87;

  private static final int LAYOUT_DLMAPNAVIGATE = 88;

  private static final int LAYOUT_VIPFLYINGSCREEN = 89;

  private static final int LAYOUT_SIMPLEMESSAGE = 90;

  private static final int LAYOUT_LAYOUTLEVELUPNEW = 91;

  /**
   * 92 is the highest value, and (92 - 1) / 50 = 1. A value of 101 or more would give group 2.
   * getDataBinder has no branch for group 2, so that layout would come back as null even though it
   * is in the table.
   */
  private static final int LAYOUT_TEXTPAIRLAYOUT = 92;

  /**
   * Maps R.layout resource ids (keys) to the local ids above (values). 84 is only the starting
   * capacity; SparseIntArray grows as put adds keys past it. get on a missing key returns 0, and
   * getDataBinder uses that to tell "not ours" from a real entry. The table is filled once in the
   * static initializer and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(84);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put ties one layout resource to one local id. A repeated key would overwrite the
    // earlier value, while several keys may share one value, as the dialog_sign_up entry does. A
    // layout left out here makes getDataBinder return null for it, even if a switch case for it
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_alert, LAYOUT_ACALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_feedback_item, LAYOUT_ACFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_feedback_layout, LAYOUT_ACFEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_improve_layout, LAYOUT_ACIMPROVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_min_left, LAYOUT_ACMINLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_rejoin, LAYOUT_ACREJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_reward_item, LAYOUT_ACREWARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_reward_layout, LAYOUT_ACREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_store_item, LAYOUT_ACSTOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_thanks_fd_layout, LAYOUT_ACTHANKSFDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acticity_notification, LAYOUT_ACTICITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avtarselection, LAYOUT_ACTIVITYAVTARSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buddies, LAYOUT_ACTIVITYBUDDIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_screen_playing, LAYOUT_ACTIVITYCHATSCREENPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_bonus_new, LAYOUT_ACTIVITYDAILYBONUSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond_to_chips_convert, LAYOUT_ACTIVITYDIAMONDTOCHIPSCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_level_detail_new, LAYOUT_ACTIVITYLEVELDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_level_up_new, LAYOUT_ACTIVITYLEVELUPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_luckydraw, LAYOUT_ACTIVITYLUCKYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moregame, LAYOUT_ACTIVITYMOREGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_followers, LAYOUT_ACTIVITYMYFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_mini_rnb_game, LAYOUT_ACTIVITYNEWMINIRNBGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_next_real_luckydraw, LAYOUT_ACTIVITYNEXTREALLUCKYDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open, LAYOUT_ACTIVITYOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium_popup, LAYOUT_ACTIVITYPREMIUMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sendchips, LAYOUT_ACTIVITYSENDCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_specialoffer, LAYOUT_ACTIVITYSPECIALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_specialoffer_new, LAYOUT_ACTIVITYSPECIALOFFERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spiner, LAYOUT_ACTIVITYSPINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspend, LAYOUT_ACTIVITYSUSPEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tables, LAYOUT_ACTIVITYTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unity_ad_dialoge, LAYOUT_ACTIVITYUNITYADDIALOGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube_dialog_screen, LAYOUT_ACTIVITYYOUTUBEDIALOGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_globalleaderboard, LAYOUT_ADAPTERGLOBALLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_level_action_info, LAYOUT_ADAPTERLEVELACTIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_call_feature, LAYOUT_AUDIOCALLFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.audio_call_premission, LAYOUT_AUDIOCALLPREMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brag_sample_popup_item, LAYOUT_BRAGSAMPLEPOPUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dailouge_special_offer_popup, LAYOUT_DAILOUGESPECIALOFFERPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_ac, LAYOUT_DASHBOARDAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_temp_gold, LAYOUT_DASHBOARDTEMPGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_task_achievements, LAYOUT_DIALOGDAILYTASKACHIEVEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_loc, LAYOUT_DIALOGGIFTLOC);
    // The table inflates the same gift box layout under this name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_up, LAYOUT_DIALOGGIFTLOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_loc_dashboard, LAYOUT_DIALOGGIFTLOCDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_how_to_play_variation, LAYOUT_DIALOGHOWTOPLAYVARIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_info_new, LAYOUT_DIALOGINFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_locked_popup, LAYOUT_DIALOGLOCKEDPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_lock_unlock_popup, LAYOUT_DIALOGNEWLOCKUNLOCKPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_special_bonus, LAYOUT_DIALOGSPECIALBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_playing, LAYOUT_FEEDBACKPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forced_suedo_popup, LAYOUT_FORCEDSUEDOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio, LAYOUT_FRAGMENTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_my_offer_full, LAYOUT_FRAGMENTNEWMYOFFERFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_new, LAYOUT_INFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_playscreen, LAYOUT_INVITEPLAYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_achievement_all_claimed_list_item, LAYOUT_LAYOUTACHIEVEMENTALLCLAIMEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_achievement_completed_list_item, LAYOUT_LAYOUTACHIEVEMENTCOMPLETEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_achievement_normal_progress_list_item, LAYOUT_LAYOUTACHIEVEMENTNORMALPROGRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_task_completed_list_item, LAYOUT_LAYOUTDAILYTASKCOMPLETEDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_task_normal_list_item, LAYOUT_LAYOUTDAILYTASKNORMALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_task_normal_progress_list_item, LAYOUT_LAYOUTDAILYTASKNORMALPROGRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard, LAYOUT_LEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_draw_winner, LAYOUT_LUCKYDRAWWINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matka_game, LAYOUT_MATKAGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_connection_popup, LAYOUT_NEWCONNECTIONPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_login, LAYOUT_NEWLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_message_popup, LAYOUT_NEWMESSAGEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_ads_layout, LAYOUT_NOADSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_limit, LAYOUT_NOLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.real_luckydraw_main_screen, LAYOUT_REALLUCKYDRAWMAINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_SETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_new, LAYOUT_STORENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temp, LAYOUT_TEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_dealer, LAYOUT_TIPDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_1, LAYOUT_VARIATIONHTPRULE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_2, LAYOUT_VARIATIONHTPRULE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_3, LAYOUT_VARIATIONHTPRULE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_4, LAYOUT_VARIATIONHTPRULE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_5, LAYOUT_VARIATIONHTPRULE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_6, LAYOUT_VARIATIONHTPRULE6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variation_htp_rule_7, LAYOUT_VARIATIONHTPRULE7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_activity_two, LAYOUT_WEBACTIVITYTWO);
    // activity_special_offer and activity_more_game get values 85 and 87. These are separate from
    // activity_specialoffer (29) and activity_moregame (21), which are different resource names
    // and so different keys.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_offer, LAYOUT_ACTIVITYSPECIALOFFERCALLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_daily_bonus, LAYOUT_ACTIVITYVIPDAILYBONUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_game, LAYOUT_ACTIVITYMOREGAMECALLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dl_map_navigate, LAYOUT_DLMAPNAVIGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_flying_screen, LAYOUT_VIPFLYINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_message, LAYOUT_SIMPLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_level_up_new, LAYOUT_LAYOUTLEVELUPNEW);
    // text_pair_layout is the last entry and carries the highest value, 92. It is routed to the
    // second switch because (92 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_pair_layout, LAYOUT_TEXTPAIRLAYOUT);
  }

  /**
   * Returns the other mappers the data binding runtime should also consult, here only the base
   * adapters mapper from androidx.databinding.library.baseAdapters. A new list with a fresh mapper
   * instance is built on each call. Adding a dependent module's mapper means adding it to this
   * list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next. More dependencies only grow the
    // list; they do not change the result's meaning.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Finds the local id for layoutId, insists that the root view carries a tag, and then hands off
   * to the switch for that id's group. It returns null for layouts outside this module. It throws
   * RuntimeException when the view has no tag, and IllegalArgumentException, from the group
   * method, when the tag does not match the expected string. The view must therefore be the root
   * inflated from layoutId, not a child or a view from another layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put. An unrelated resource id, or 0
    // itself, yields localizedLayoutId 0 and falls through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on to the tag check. An unknown layout is not an error here;
    // it just returns null so other mappers can try it.
    if(localizedLayoutId > 0) {
      // The tag is read as Object and compared later with String.equals. A tag of any other type
      // does not fail here; it fails the equals test in the switch case and causes an
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag stops the call before any switch runs, so group methods never receive a null
      // tag from this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the 1-based ids into blocks of 50. For example, id 1 gives 0 / 50
      // = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1 and id 92 gives 91 / 50 = 1.
      // Subtracting 1 first keeps 50 in group 0; without it, 50 / 50 = 1 would send id 50 to the
      // second switch, which has no case for it.
      int group = (localizedLayoutId - 1) / 50;
      // Group 0 covers local ids 1 to 50, each of which has a case in getDataBinderFirstGroup.
      if (group == 0) {
        return getDataBinderFirstGroup(component, view, localizedLayoutId, tag);
      } else if (group == 1) {
        // Group 1 covers local ids 51 to 100. Of these, ids 51 to 92 are in the table and each has
        // a case in getDataBinderSecondGroup.
        return getDataBinderSecondGroup(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is not in the table, or when the group is neither 0 nor 1.
    return null;
  }

  /**
   * Overload for a layout whose content spans several root views. A null or empty array returns
   * null before any lookup. For a known layout, only the first view's tag is read, and it must not
   * be null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking the array before indexing it keeps views[0] from throwing on an empty array, or
    // from a null-pointer error on a null one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of later views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Switch for local ids 1 to 50, called only from getDataBinder once the tag is known to be
   * non-null. Each case compares the tag to one literal of the form "layout/<resource name>_0". On
   * a match it constructs that layout's binding from the component and view; otherwise it throws
   * IllegalArgumentException. No case falls through, because every case body ends in return or
   * throw.
   */
  private final ViewDataBinding getDataBinderFirstGroup(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Case labels are the constants above. Changing a constant's value without moving its case to
    // the other group's switch would leave that id without a case, and the method would return
    // null.
    switch(localizedLayoutId) {
      case  LAYOUT_ACALERT: {
        // The literal is on the left of equals, so a tag that is not a String, or not equal, just
        // yields false instead of throwing a NullPointerException. The "_0" ending is part of the
        // exact text that must match; a tag such as "layout/ac_alert_1" is rejected.
        if ("layout/ac_alert_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        // The message includes the tag that was received. For example, a view tagged
        // "layout/ac_rejoin_0" that reaches this case gives "The tag for ac_alert is invalid.
        // Received: layout/ac_rejoin_0".
        throw new IllegalArgumentException("The tag for ac_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACFEEDBACKITEM: {
        if ("layout/ac_feedback_item_0".equals(tag)) {
          // This class is named with its full package instead of an import; only its name is
          // written differently from the imported ones.
          return new app.ui.binding.ChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_feedback_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACFEEDBACKLAYOUT: {
        if ("layout/ac_feedback_layout_0".equals(tag)) {
          return new FeedbackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_feedback_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACIMPROVELAYOUT: {
        if ("layout/ac_improve_layout_0".equals(tag)) {
          return new FeedbackListExtendedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_improve_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACMINLEFT: {
        if ("layout/ac_min_left_0".equals(tag)) {
          return new ChipListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_min_left is invalid. Received: " + tag);
      }
      case  LAYOUT_ACREJOIN: {
        if ("layout/ac_rejoin_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_rejoin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACREWARDITEM: {
        if ("layout/ac_reward_item_0".equals(tag)) {
          return new GridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_reward_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACREWARDLAYOUT: {
        if ("layout/ac_reward_layout_0".equals(tag)) {
          return new AcRewardLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_reward_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACSTOREITEM: {
        if ("layout/ac_store_item_0".equals(tag)) {
          return new AcStoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTHANKSFDLAYOUT: {
        if ("layout/ac_thanks_fd_layout_0".equals(tag)) {
          return new MagicTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ac_thanks_fd_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTICITYNOTIFICATION: {
        if ("layout/acticity_notification_0".equals(tag)) {
          return new ListMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for acticity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVTARSELECTION: {
        if ("layout/activity_avtarselection_0".equals(tag)) {
          return new GridScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avtarselection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUDDIES: {
        if ("layout/activity_buddies_0".equals(tag)) {
          return new ListScreenBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buddies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATSCREENPLAYING: {
        if ("layout/activity_chat_screen_playing_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_screen_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYBONUSNEW: {
        if ("layout/activity_daily_bonus_new_0".equals(tag)) {
          return new DailyBonusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_bonus_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIAMONDTOCHIPSCONVERT: {
        if ("layout/activity_diamond_to_chips_convert_0".equals(tag)) {
          return new BonusTickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diamond_to_chips_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELP: {
        if ("layout/activity_help_0".equals(tag)) {
          return new BonusDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEVELDETAILNEW: {
        if ("layout/activity_level_detail_new_0".equals(tag)) {
          return new LevelDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_level_detail_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEVELUPNEW: {
        if ("layout/activity_level_up_new_0".equals(tag)) {
          return new PlayerInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_level_up_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLUCKYDRAW: {
        if ("layout/activity_luckydraw_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_luckydraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREGAME: {
        if ("layout/activity_moregame_0".equals(tag)) {
          return new BragPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_moregame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFOLLOWERS: {
        if ("layout/activity_my_followers_0".equals(tag)) {
          return new RecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWMINIRNBGAME: {
        if ("layout/activity_new_mini_rnb_game_0".equals(tag)) {
          return new GameScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_mini_rnb_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEXTREALLUCKYDRAW: {
        if ("layout/activity_next_real_luckydraw_0".equals(tag)) {
          return new ProfileLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_next_real_luckydraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPEN: {
        if ("layout/activity_open_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREMIUMPOPUP: {
        if ("layout/activity_premium_popup_0".equals(tag)) {
          return new RowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new BragSampleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDCHIPS: {
        if ("layout/activity_sendchips_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sendchips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALOFFER: {
        if ("layout/activity_specialoffer_0".equals(tag)) {
          return new VolumeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_specialoffer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALOFFERNEW: {
        if ("layout/activity_specialoffer_new_0".equals(tag)) {
          return new ActivitySpecialofferNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_specialoffer_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPINER: {
        if ("layout/activity_spiner_0".equals(tag)) {
          return new ChipPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spiner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUSPEND: {
        if ("layout/activity_suspend_0".equals(tag)) {
          return new TopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suspend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTABLES: {
        if ("layout/activity_tables_0".equals(tag)) {
          return new OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tables is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNITYADDIALOGE: {
        if ("layout/activity_unity_ad_dialoge_0".equals(tag)) {
          return new ButtonGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unity_ad_dialoge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYOUTUBEDIALOGSCREEN: {
        if ("layout/activity_youtube_dialog_screen_0".equals(tag)) {
          return new VideoPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youtube_dialog_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERGLOBALLEADERBOARD: {
        if ("layout/adapter_globalleaderboard_0".equals(tag)) {
          return new ProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_globalleaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLEVELACTIONINFO: {
        if ("layout/adapter_level_action_info_0".equals(tag)) {
          return new LevelActionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_level_action_info is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOCALLFEATURE: {
        if ("layout/audio_call_feature_0".equals(tag)) {
          return new MagicTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_call_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_AUDIOCALLPREMISSION: {
        if ("layout/audio_call_premission_0".equals(tag)) {
          return new AudioCallPremissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for audio_call_premission is invalid. Received: " + tag);
      }
      case  LAYOUT_BRAGSAMPLEPOPUPITEM: {
        if ("layout/brag_sample_popup_item_0".equals(tag)) {
          return new ScoreBoardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for brag_sample_popup_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILOUGESPECIALOFFERPOPUP: {
        if ("layout/dailouge_special_offer_popup_0".equals(tag)) {
          return new LayoutDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dailouge_special_offer_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDAC: {
        if ("layout/dashboard_ac_0".equals(tag)) {
          return new DashboardAcBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_ac is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHBOARDTEMPGOLD: {
        if ("layout/dashboard_temp_gold_0".equals(tag)) {
          return new DashboardTempGoldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_temp_gold is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDAILYTASKACHIEVEMENTS: {
        if ("layout/dialog_daily_task_achievements_0".equals(tag)) {
          return new RecyclerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_daily_task_achievements is invalid. Received: " + tag);
      }
      // Local id 45 is reached from two table keys, dialog_gift_loc and dialog_sign_up. Either way
      // the tag must be exactly "layout/dialog_gift_loc_0". A root tagged differently, for example
      // "layout/dialog_sign_up_0", falls to the throw below.
      case  LAYOUT_DIALOGGIFTLOC: {
        if ("layout/dialog_gift_loc_0".equals(tag)) {
          return new DialogGiftLocBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_loc is invalid. Received: " + tag);
      }
      // dialog_gift_loc_dashboard is a separate table key with its own id, 46, tag and binding
      // class. It does not share case 45.
      case  LAYOUT_DIALOGGIFTLOCDASHBOARD: {
        if ("layout/dialog_gift_loc_dashboard_0".equals(tag)) {
          return new GiftBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_loc_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOWTOPLAYVARIATION: {
        if ("layout/dialog_how_to_play_variation_0".equals(tag)) {
          return new ViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_how_to_play_variation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINFONEW: {
        if ("layout/dialog_info_new_0".equals(tag)) {
          return new NativeAdViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_info_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCKEDPOPUP: {
        if ("layout/dialog_locked_popup_0".equals(tag)) {
          return new LockUnlockCompactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_locked_popup is invalid. Received: " + tag);
      }
      // Local id 50 is the last case of this group. Adding a layout with value 50 or below needs a
      // case in this switch, not in the second one.
      case  LAYOUT_DIALOGNEWLOCKUNLOCKPOPUP: {
        if ("layout/dialog_new_lock_unlock_popup_0".equals(tag)) {
          return new LockUnlockDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_lock_unlock_popup is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each has a case above. This null is reached
    // only if the method is called with some other value.
    return null;
  }

  /**
   * Switch for local ids 51 to 92, called only from getDataBinder with a non-null tag. It follows
   * the same rule as the first group: an exact tag match constructs the binding, and anything else
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding getDataBinderSecondGroup(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Cases are listed in ascending order of their constant values, from 51 to 92. Keeping that
    // order makes a missing or misplaced case easy to spot against the constant list.
    switch(localizedLayoutId) {
      // Local id 51 is the first value that (id - 1) / 50 maps to group 1.
      case  LAYOUT_DIALOGSPECIALBONUS: {
        if ("layout/dialog_special_bonus_0".equals(tag)) {
          return new DialogSpecialBonusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_special_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKPLAYING: {
        if ("layout/feedback_playing_0".equals(tag)) {
          return new ContactsScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feedback_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_FORCEDSUEDOPOPUP: {
        if ("layout/forced_suedo_popup_0".equals(tag)) {
          return new VideoPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forced_suedo_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIO: {
        if ("layout/fragment_audio_0".equals(tag)) {
          return new StoreItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWMYOFFERFULL: {
        if ("layout/fragment_new_my_offer_full_0".equals(tag)) {
          return new OfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_my_offer_full is invalid. Received: " + tag);
      }
      case  LAYOUT_INFONEW: {
        if ("layout/info_new_0".equals(tag)) {
          return new HomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for info_new is invalid. Received: " + tag);
      }
      case  LAYOUT_INVITEPLAYSCREEN: {
        if ("layout/invite_playscreen_0".equals(tag)) {
          return new SettingsPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_playscreen is invalid. Received: " + tag);
      }
      // Ids 58 to 63 are six separate list-item layouts for achievements and daily tasks. Each has
      // its own tag and binding class, so a view inflated from one cannot be bound through
      // another's case.
      case  LAYOUT_LAYOUTACHIEVEMENTALLCLAIMEDLISTITEM: {
        if ("layout/layout_achievement_all_claimed_list_item_0".equals(tag)) {
          return new DailyTaskItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achievement_all_claimed_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACHIEVEMENTCOMPLETEDLISTITEM: {
        if ("layout/layout_achievement_completed_list_item_0".equals(tag)) {
          return new DailyTaskMedalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achievement_completed_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACHIEVEMENTNORMALPROGRESSLISTITEM: {
        if ("layout/layout_achievement_normal_progress_list_item_0".equals(tag)) {
          return new DailyTaskProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_achievement_normal_progress_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDAILYTASKCOMPLETEDLISTITEM: {
        if ("layout/layout_daily_task_completed_list_item_0".equals(tag)) {
          return new DailyTaskItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_task_completed_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDAILYTASKNORMALLISTITEM: {
        if ("layout/layout_daily_task_normal_list_item_0".equals(tag)) {
          return new DailyTaskTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_task_normal_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDAILYTASKNORMALPROGRESSLISTITEM: {
        if ("layout/layout_daily_task_normal_progress_list_item_0".equals(tag)) {
          return new DailyTaskBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_daily_task_normal_progress_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERBOARD: {
        if ("layout/leaderboard_0".equals(tag)) {
          return new ForcedSuedoPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_LUCKYDRAWWINNER: {
        if ("layout/lucky_draw_winner_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lucky_draw_winner is invalid. Received: " + tag);
      }
      case  LAYOUT_MATKAGAME: {
        if ("layout/matka_game_0".equals(tag)) {
          return new ToolbarFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for matka_game is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWCONNECTIONPOPUP: {
        if ("layout/new_connection_popup_0".equals(tag)) {
          return new SettingsFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_connection_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWLOGIN: {
        if ("layout/new_login_0".equals(tag)) {
          return new GameSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_login is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWMESSAGEPOPUP: {
        if ("layout/new_message_popup_0".equals(tag)) {
          return new TemplateCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_message_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_NOADSLAYOUT: {
        if ("layout/no_ads_layout_0".equals(tag)) {
          return new ResultRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_ads_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NOLIMIT: {
        if ("layout/no_limit_0".equals(tag)) {
          return new LobbyButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_REALLUCKYDRAWMAINSCREEN: {
        if ("layout/real_luckydraw_main_screen_0".equals(tag)) {
          return new GameScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for real_luckydraw_main_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGS: {
        if ("layout/settings_0".equals(tag)) {
          return new MenuScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
      }
      case  LAYOUT_STORENEW: {
        if ("layout/store_new_0".equals(tag)) {
          return new ContentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for store_new is invalid. Received: " + tag);
      }
      case  LAYOUT_TEMP: {
        if ("layout/temp_0".equals(tag)) {
          return new ButtonsAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for temp is invalid. Received: " + tag);
      }
      case  LAYOUT_TIPDEALER: {
        if ("layout/tip_dealer_0".equals(tag)) {
          return new PanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_dealer is invalid. Received: " + tag);
      }
      // Ids 77 to 83 cover variation_htp_rule_1 to variation_htp_rule_7. The rule number comes
      // before the "_0" ending in the tag. For example, rule 3 must be tagged
      // "layout/variation_htp_rule_3_0", and a tag ending "rule_3" without "_0" is rejected.
      case  LAYOUT_VARIATIONHTPRULE1: {
        if ("layout/variation_htp_rule_1_0".equals(tag)) {
          return new ImageTextBaseImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE2: {
        if ("layout/variation_htp_rule_2_0".equals(tag)) {
          return new ImageTextAltImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE3: {
        if ("layout/variation_htp_rule_3_0".equals(tag)) {
          return new ImageTextSharedImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE4: {
        if ("layout/variation_htp_rule_4_0".equals(tag)) {
          return new MultiImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE5: {
        if ("layout/variation_htp_rule_5_0".equals(tag)) {
          return new ImageTextCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE6: {
        if ("layout/variation_htp_rule_6_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_6 is invalid. Received: " + tag);
      }
      case  LAYOUT_VARIATIONHTPRULE7: {
        if ("layout/variation_htp_rule_7_0".equals(tag)) {
          return new ImageTextListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for variation_htp_rule_7 is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBACTIVITYTWO: {
        if ("layout/web_activity_two_0".equals(tag)) {
          return new WebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_activity_two is invalid. Received: " + tag);
      }
      // Id 85 starts the entries keyed by layouts added after web_activity_two. Their binding
      // classes come from several packages and are written with their package names in full.
      case  LAYOUT_ACTIVITYSPECIALOFFERCALLER: {
        if ("layout/activity_special_offer_0".equals(tag)) {
          // Named with its full package, binding, rather than imported like the app.ui.binding
          // classes at the top.
          return new binding.ActivitySpecialOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPDAILYBONUS: {
        if ("layout/activity_vip_daily_bonus_0".equals(tag)) {
          return new databinding.VipDailyBonusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_daily_bonus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOREGAMECALLER: {
        // The accepted tag is "layout/activityMoreGame_0", while the table key for id 87 is
        // R.layout.activity_more_game. The root view's tag must match this literal text exactly. A
        // tag built from the resource name, "layout/activity_more_game_0", would throw here.
        if ("layout/activityMoreGame_0".equals(tag)) {
          return new databinding.GameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activityMoreGame is invalid. Received: " + tag);
      }
      case  LAYOUT_DLMAPNAVIGATE: {
        if ("layout/dl_map_navigate_0".equals(tag)) {
          return new binding.DlMapNavigateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dl_map_navigate is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPFLYINGSCREEN: {
        if ("layout/vip_flying_screen_0".equals(tag)) {
          return new databinding.VipFlyingScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_flying_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEMESSAGE: {
        if ("layout/simple_message_0".equals(tag)) {
          return new bindings.SimpleMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_message is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLEVELUPNEW: {
        if ("layout/layout_level_up_new_0".equals(tag)) {
          // The full package name is used even though it is the same app.ui.binding package as the
          // imports above; this only changes how the class name is written.
          return new app.ui.binding.SliderPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_level_up_new is invalid. Received: " + tag);
      }
      // Id 92, the highest local id, is the last case. A new layout with a value from 93 to 100
      // would also be routed to this switch.
      case  LAYOUT_TEXTPAIRLAYOUT: {
        if ("layout/text_pair_layout_0".equals(tag)) {
          return new TextPairLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for text_pair_layout is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 92 each have a case above, and getDataBinder sends only group 1 here. This null is
    // reached for ids 93 to 100, none of which are in the table, or for calls made with other
    // values.
    return null;
  }

  /**
   * No tag lookup is kept in this module, so every tag gives 0 (not a layout of this module).
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /**
   * No BR names are kept in this module, so every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
