/*
 * Turns a layout resource id, plus the tag on the inflated root view, into the matching generated
 * binding object for the data binding framework. A static SparseIntArray first maps each R.layout
 * id to a dense internal id from 1 to 57. getDataBinder reads that id, requires a non-null tag,
 * and hands off to one of two switch methods in blocks of 50 ids. Inside each case the tag string
 * names both the layout and its resource directory, so a layout with large and xlarge variants
 * yields a different binding class per variant. getLayoutId runs the mapping backwards from a tag,
 * convertBrIdToString names variable ids, and collectDependencies lists two further mappers.
 */
package com.kh.app.khmersongfree;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppDataBinderMapper;

import com.kh.app.khmersongfree.databinding.ActivityMainBindingImpl;
import com.kh.app.khmersongfree.databinding.ActivityMusicListBinding;
import com.kh.app.khmersongfree.databinding.ActivitySearchLocalMusicBinding2;
import com.kh.app.khmersongfree.databinding.ActivitySearchMusicBinding;
import com.kh.app.khmersongfree.databinding.AlbumBinding;
import com.kh.app.khmersongfree.databinding.AlbumListBinding2;
import com.kh.app.khmersongfree.databinding.AlbumListBindingImpl;
import com.kh.app.khmersongfree.databinding.AlbumSongsBinding;
import com.kh.app.khmersongfree.databinding.AboutBinding;
import com.kh.app.khmersongfree.databinding.ArtistListBindingImpl;
import com.kh.app.khmersongfree.databinding.AudioPlayerBinding;
import com.kh.app.khmersongfree.databinding.ChannelBinding;
import com.kh.app.khmersongfree.databinding.CoordinatorBinding;
import com.kh.app.khmersongfree.databinding.DownloadedSongsBinding;
import com.kh.app.khmersongfree.databinding.DrawerBinding;
import com.kh.app.khmersongfree.databinding.DrawerMainBindingImpl;
import com.kh.app.khmersongfree.databinding.DrawerPlayerBinding;
import com.kh.app.khmersongfree.databinding.FragmentAboutBinding;
import com.kh.app.khmersongfree.databinding.FragmentListNoConnectionBinding;
import com.kh.app.khmersongfree.databinding.FragmentListWithIncludeBinding;
import com.kh.app.khmersongfree.databinding.FragmentMvBinding;
import com.kh.app.khmersongfree.databinding.FragmentSettingsBinding;
import com.kh.app.khmersongfree.databinding.FragmentSongListBindingImpl;
import com.kh.app.khmersongfree.databinding.HomeContentBindingImpl;
import com.kh.app.khmersongfree.databinding.HomeSongListBinding;
import com.kh.app.khmersongfree.databinding.ItemSongBinding2;
import com.kh.app.khmersongfree.databinding.ItemSongBindingImpl;
import com.kh.app.khmersongfree.databinding.LocalTrackBinding;
import com.kh.app.khmersongfree.databinding.MainBinding;
import com.kh.app.khmersongfree.databinding.MainDrawerBinding;
import com.kh.app.khmersongfree.databinding.MvListBinding2;
import com.kh.app.khmersongfree.databinding.MvListBinding3;
import com.kh.app.khmersongfree.databinding.MvListBindingImpl;
import com.kh.app.khmersongfree.databinding.MvListBindingImpl2;
import com.kh.app.khmersongfree.databinding.NoConnectionSongListBinding;
import com.kh.app.khmersongfree.databinding.PlayerBindingImpl;
import com.kh.app.khmersongfree.databinding.PlayerControlBindingImpl;
import com.kh.app.khmersongfree.databinding.PlayerControlsBinding;
import com.kh.app.khmersongfree.databinding.PlayerControlsBindingImpl;
import com.kh.app.khmersongfree.databinding.PlaylistDetailBindingImpl;
import com.kh.app.khmersongfree.databinding.RadioBinding;
import com.kh.app.khmersongfree.databinding.RecyclerListBinding2;
import com.kh.app.khmersongfree.databinding.RefreshListBinding;
import com.kh.app.khmersongfree.databinding.RequestFormBindingImpl;
import com.kh.app.khmersongfree.databinding.RequestFormSecondBindingImpl;
import com.kh.app.khmersongfree.databinding.RequestFormVariantBindingImpl;
import com.kh.app.khmersongfree.databinding.SearchSongBinding;
import com.kh.app.khmersongfree.databinding.ShimmerListBinding;
import com.kh.app.khmersongfree.databinding.ShimmerSongListBinding;
import com.kh.app.khmersongfree.databinding.ShimmerSongListBindingImpl;
import com.kh.app.khmersongfree.databinding.SingerListBindingImpl;
import com.kh.app.khmersongfree.databinding.SongItemBinding;
import com.kh.app.khmersongfree.databinding.SongItemBindingImpl;
import com.kh.app.khmersongfree.databinding.SongListBinding2;
import com.kh.app.khmersongfree.databinding.SongListBinding3;
import com.kh.app.khmersongfree.databinding.SongListFragmentBinding;
import com.kh.app.khmersongfree.databinding.SwipeRecyclerBindingImpl;
import com.kh.app.khmersongfree.databinding.SwipeRefreshBinding;
import com.kh.app.khmersongfree.databinding.TextItemBinding;
import com.kh.app.khmersongfree.databinding.ToolbarMvBinding;
import com.kh.app.khmersongfree.databinding.VideoDrawerPlayerAltBinding;
import com.kh.app.khmersongfree.databinding.VideoDrawerPlayerBinding;
import com.kh.app.khmersongfree.databinding.VideoItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * All lookup tables here are static and are filled only in the static initializer, so every
 * instance reads the same data and carries no state of its own.
 */
public class KhmerSongDataBinderMapper extends DataBinderMapper {

  /**
   * Internal ids run densely from 1, in alphabetical order of layout name. 0 is left unused
   * because SparseIntArray.get returns 0 for a missing key, and both getDataBinder and getLayoutId
   * read 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALBUM = 2;

  private static final int LAYOUT_ACTIVITYDOWNLOADED = 3;

  private static final int LAYOUT_ACTIVITYGENERALSETTING = 4;

  private static final int LAYOUT_ACTIVITYLISTALLALBUM = 5;

  private static final int LAYOUT_ACTIVITYLISTMUSICINALBUM = 6;

  private static final int LAYOUT_ACTIVITYLOCALMUSICVIEWPAGER = 7;

  private static final int LAYOUT_ACTIVITYLOCALTRACK = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMUSICLIST = 10;

  private static final int LAYOUT_ACTIVITYMUSICPLAYER = 11;

  private static final int LAYOUT_ACTIVITYPLAYLISTDETAIL = 12;

  private static final int LAYOUT_ACTIVITYPRODUCTION = 13;

  private static final int LAYOUT_ACTIVITYRADIO = 14;

  /**
   * This layout exists in three resource directories, so its case in internalGetViewDataBinding0
   * checks three tags and can return three different binding classes.
   */
  private static final int LAYOUT_ACTIVITYREQUESTSONG = 15;

  private static final int LAYOUT_ACTIVITYSEARCHLOCALMUSIC = 16;

  private static final int LAYOUT_ACTIVITYSEARCHMUSIC = 17;

  private static final int LAYOUT_ACTIVITYSEARCHSONGGLOBAL = 18;

  private static final int LAYOUT_ACTIVITYSINGER = 19;

  private static final int LAYOUT_ACTIVITYSOUNDCLOUDMUSIC = 20;

  /**
   * Like activity_request_song, this layout has default, large and xlarge variants, each bound to
   * its own class.
   */
  private static final int LAYOUT_ACTIVITYVIDEOMAIN = 21;

  /**
   * Ids 22 to 24 belong to the layouts whose names sort between the activity_ and fragment_
   * groups.
   */
  private static final int LAYOUT_CONTENTNOCONNECTION = 22;

  private static final int LAYOUT_CUSTOMMEDIACONTROLLER = 23;

  private static final int LAYOUT_DATAPLACEHOLDERLAYOUT = 24;

  /**
   * Fragment layouts take ids 25 to 52, so they span both dispatch blocks: 25 to 50 are handled by
   * the first switch method and 51 and 52 by the second.
   */
  private static final int LAYOUT_FRAGMENTALBUMMUSIC = 25;

  private static final int LAYOUT_FRAGMENTARTISTMUSIC = 26;

  private static final int LAYOUT_FRAGMENTCTNCOMEDYVIDEO = 27;

  private static final int LAYOUT_FRAGMENTCTNVIDEO = 28;

  private static final int LAYOUT_FRAGMENTENGLISHGLOBALSONG = 29;

  private static final int LAYOUT_FRAGMENTENGLISHSONG = 30;

  private static final int LAYOUT_FRAGMENTHOTSONG = 31;

  private static final int LAYOUT_FRAGMENTKHMERTVCHANNEL = 32;

  private static final int LAYOUT_FRAGMENTKOREASONG = 33;

  private static final int LAYOUT_FRAGMENTKOREANGLOBALSONG = 34;

  private static final int LAYOUT_FRAGMENTLOCALMUSIC = 35;

  private static final int LAYOUT_FRAGMENTMPROMV = 36;

  /**
   * This is the third layout with three directory variants. The default directory maps to a
   * different binding class from the large and xlarge ones.
   */
  private static final int LAYOUT_FRAGMENTMEDIACONTROL = 37;

  private static final int LAYOUT_FRAGMENTNEWSONG = 38;

  private static final int LAYOUT_FRAGMENTOLDSONG = 39;

  private static final int LAYOUT_FRAGMENTOTHER = 40;

  private static final int LAYOUT_FRAGMENTOTHERMV = 41;

  private static final int LAYOUT_FRAGMENTPLAYER = 42;

  private static final int LAYOUT_FRAGMENTPOPULARSONG = 43;

  private static final int LAYOUT_FRAGMENTREMIXSONG = 44;

  private static final int LAYOUT_FRAGMENTREQUESTSONG = 45;

  private static final int LAYOUT_FRAGMENTRHMMV = 46;

  private static final int LAYOUT_FRAGMENTSEARCHYOTUBEFRAGMENTDIALOG = 47;

  private static final int LAYOUT_FRAGMENTSUNDAYMV = 48;

  private static final int LAYOUT_FRAGMENTTHAIGLOBALSONG = 49;

  /**
   * This is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTTHAISONG = 50;

  /**
   * This is the first id of the second block. Since (51 - 1) / 50 is 1, this constant and every
   * later one are dispatched to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTTOWNMV = 51;

  private static final int LAYOUT_FRAGMENTWEDDINGSONG = 52;

  /**
   * Item layouts take ids 53 to 56, all in the second block.
   */
  private static final int LAYOUT_ITEMBINDINGLOCALSONG = 53;

  private static final int LAYOUT_ITEMBINDINGPLAYINGSONG = 54;

  private static final int LAYOUT_ITEMBINDINGRADIO = 55;

  private static final int LAYOUT_ITEMBINDINGSONG = 56;

  /**
   * This is the highest id and matches the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP. An id of
   * 101 or more would give a block offset of 2, and getDataBinder's switch has no case for that,
   * so it would return null.
   */
  private static final int LAYOUT_SONGLISTBOTTOMSHEET = 57;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. It is sized for exactly
   * the 57 pairs put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // This block runs once, at class initialization, before any lookup. A layout missing from this
    // block gets null from getDataBinder and 0 from getLayoutId, even if a switch case exists for
    // its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_downloaded, LAYOUT_ACTIVITYDOWNLOADED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_general_setting, LAYOUT_ACTIVITYGENERALSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_list_all_album, LAYOUT_ACTIVITYLISTALLALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_list_music_in_album, LAYOUT_ACTIVITYLISTMUSICINALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_local_music_view_pager, LAYOUT_ACTIVITYLOCALMUSICVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_local_track, LAYOUT_ACTIVITYLOCALTRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_music_list, LAYOUT_ACTIVITYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_music_player, LAYOUT_ACTIVITYMUSICPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_playlist_detail, LAYOUT_ACTIVITYPLAYLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_production, LAYOUT_ACTIVITYPRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_radio, LAYOUT_ACTIVITYRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_request_song, LAYOUT_ACTIVITYREQUESTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_search_local_music, LAYOUT_ACTIVITYSEARCHLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_search_music, LAYOUT_ACTIVITYSEARCHMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_search_song_global, LAYOUT_ACTIVITYSEARCHSONGGLOBAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_singer, LAYOUT_ACTIVITYSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_sound_cloud_music, LAYOUT_ACTIVITYSOUNDCLOUDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.activity_video_main, LAYOUT_ACTIVITYVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.content_no_connection, LAYOUT_CONTENTNOCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.custom_media_controller, LAYOUT_CUSTOMMEDIACONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.data_placeholder_layout, LAYOUT_DATAPLACEHOLDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_album_music, LAYOUT_FRAGMENTALBUMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_artist_music, LAYOUT_FRAGMENTARTISTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_ctn_comedy_video, LAYOUT_FRAGMENTCTNCOMEDYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_ctn_video, LAYOUT_FRAGMENTCTNVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_english_global_song, LAYOUT_FRAGMENTENGLISHGLOBALSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_english_song, LAYOUT_FRAGMENTENGLISHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_hot_song, LAYOUT_FRAGMENTHOTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_khmertv_channel, LAYOUT_FRAGMENTKHMERTVCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_korea_song, LAYOUT_FRAGMENTKOREASONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_korean_global_song, LAYOUT_FRAGMENTKOREANGLOBALSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_local_music, LAYOUT_FRAGMENTLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_m_pro_mv, LAYOUT_FRAGMENTMPROMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_media_control, LAYOUT_FRAGMENTMEDIACONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_newsong, LAYOUT_FRAGMENTNEWSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_oldsong, LAYOUT_FRAGMENTOLDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_other_mv, LAYOUT_FRAGMENTOTHERMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_player, LAYOUT_FRAGMENTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_popularsong, LAYOUT_FRAGMENTPOPULARSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_remixsong, LAYOUT_FRAGMENTREMIXSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_requestsong, LAYOUT_FRAGMENTREQUESTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_rhm_mv, LAYOUT_FRAGMENTRHMMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_search_yotube_fragment_dialog, LAYOUT_FRAGMENTSEARCHYOTUBEFRAGMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_sunday_mv, LAYOUT_FRAGMENTSUNDAYMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_thai_global_song, LAYOUT_FRAGMENTTHAIGLOBALSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_thai_song, LAYOUT_FRAGMENTTHAISONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_town_mv, LAYOUT_FRAGMENTTOWNMV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.fragment_weddingsong, LAYOUT_FRAGMENTWEDDINGSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.item_binding_local_song, LAYOUT_ITEMBINDINGLOCALSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.item_binding_playing_song, LAYOUT_ITEMBINDINGPLAYINGSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.item_binding_radio, LAYOUT_ITEMBINDINGRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.item_binding_song, LAYOUT_ITEMBINDINGSONG);
    // Adding a layout takes three matching edits: a constant, a put here, and a case in the switch
    // method that covers the new id's block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.kh.app.khmersongfree.R.layout.songlist_bottomsheet, LAYOUT_SONGLISTBOTTOMSHEET);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only its exact listed tag
   * strings. A view inflated from another layout, or one whose tag was replaced, therefore throws
   * rather than being bound to the wrong class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // Tags have the form directory/name_0. Calling equals on the literal never dereferences
        // the tag, and getDataBinder has already rejected a null tag in any case.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBinding(component, view);
        }
        // This throw is reached when the internal id matched but the tag did not. For example,
        // "layout/activity_album_0" arriving with the id for activity_about ends here, and the
        // message includes the received tag.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUM: {
        if ("layout/activity_album_0".equals(tag)) {
          return new AlbumListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADED: {
        if ("layout/activity_downloaded_0".equals(tag)) {
          return new DownloadedSongsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_downloaded is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERALSETTING: {
        if ("layout/activity_general_setting_0".equals(tag)) {
          // Binding class names do not follow layout names: activity_general_setting yields
          // FragmentAboutBinding. When tracing a layout, look it up by its case here, not by class
          // name.
          return new FragmentAboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_general_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTALLALBUM: {
        if ("layout/activity_list_all_album_0".equals(tag)) {
          return new MainDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_all_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLISTMUSICINALBUM: {
        if ("layout/activity_list_music_in_album_0".equals(tag)) {
          return new AlbumSongsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list_music_in_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALMUSICVIEWPAGER: {
        if ("layout/activity_local_music_view_pager_0".equals(tag)) {
          // ActivityMainBindingImpl is the binding for activity_local_music_view_pager, not for
          // activity_main.
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_music_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALTRACK: {
        if ("layout/activity_local_track_0".equals(tag)) {
          return new LocalTrackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_track is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main binds to DrawerBinding. Editing a case by class name alone could
          // therefore change the wrong layout.
          return new DrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMUSICLIST: {
        if ("layout/activity_music_list_0".equals(tag)) {
          return new ActivityMusicListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMUSICPLAYER: {
        if ("layout/activity_music_player_0".equals(tag)) {
          return new AudioPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYLISTDETAIL: {
        if ("layout/activity_playlist_detail_0".equals(tag)) {
          return new PlaylistDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playlist_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTION: {
        if ("layout/activity_production_0".equals(tag)) {
          return new DrawerMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_production is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRADIO: {
        if ("layout/activity_radio_0".equals(tag)) {
          return new RadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUESTSONG: {
        // The tag's directory prefix selects the class. For example,
        // "layout-xlarge/activity_request_song_0" yields RequestFormSecondBindingImpl and
        // "layout/activity_request_song_0" yields RequestFormBindingImpl. Each check is an exact
        // string match, so the order of the three checks does not change the result.
        if ("layout-large/activity_request_song_0".equals(tag)) {
          return new RequestFormVariantBindingImpl(component, view);
        }
        if ("layout/activity_request_song_0".equals(tag)) {
          return new RequestFormBindingImpl(component, view);
        }
        if ("layout-xlarge/activity_request_song_0".equals(tag)) {
          return new RequestFormSecondBindingImpl(component, view);
        }
        // A tag for this layout from any directory other than the three above ends up at this
        // throw.
        throw new IllegalArgumentException("The tag for activity_request_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHLOCALMUSIC: {
        if ("layout/activity_search_local_music_0".equals(tag)) {
          return new ActivitySearchLocalMusicBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_local_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHMUSIC: {
        if ("layout/activity_search_music_0".equals(tag)) {
          return new ActivitySearchMusicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSONGGLOBAL: {
        if ("layout/activity_search_song_global_0".equals(tag)) {
          return new SearchSongBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_song_global is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSINGER: {
        if ("layout/activity_singer_0".equals(tag)) {
          return new SingerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_singer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUNDCLOUDMUSIC: {
        if ("layout/activity_sound_cloud_music_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound_cloud_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOMAIN: {
        // This is the same three-way split as activity_request_song: the large, default and xlarge
        // directories each map to their own binding class.
        if ("layout-large/activity_video_main_0".equals(tag)) {
          return new VideoDrawerPlayerBinding(component, view);
        }
        if ("layout/activity_video_main_0".equals(tag)) {
          return new DrawerPlayerBinding(component, view);
        }
        if ("layout-xlarge/activity_video_main_0".equals(tag)) {
          return new VideoDrawerPlayerAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_main is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNOCONNECTION: {
        if ("layout/content_no_connection_0".equals(tag)) {
          return new CoordinatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for content_no_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMMEDIACONTROLLER: {
        if ("layout/custom_media_controller_0".equals(tag)) {
          return new PlayerControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_media_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_DATAPLACEHOLDERLAYOUT: {
        if ("layout/data_placeholder_layout_0".equals(tag)) {
          // data_placeholder_layout yields SongItemBindingImpl, which is a different class from
          // the SongItemBinding returned for item_binding_playing_song.
          return new SongItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for data_placeholder_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMMUSIC: {
        if ("layout/fragment_album_music_0".equals(tag)) {
          return new AlbumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTARTISTMUSIC: {
        if ("layout/fragment_artist_music_0".equals(tag)) {
          return new ArtistListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_artist_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCTNCOMEDYVIDEO: {
        if ("layout/fragment_ctn_comedy_video_0".equals(tag)) {
          return new MvListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ctn_comedy_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCTNVIDEO: {
        if ("layout/fragment_ctn_video_0".equals(tag)) {
          return new FragmentMvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ctn_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENGLISHGLOBALSONG: {
        if ("layout/fragment_english_global_song_0".equals(tag)) {
          // Three neighbouring fragments use three distinct shimmer binding classes:
          // ShimmerSongListBinding here, ShimmerListBinding and ShimmerSongListBindingImpl below.
          return new ShimmerSongListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_global_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENGLISHSONG: {
        if ("layout/fragment_english_song_0".equals(tag)) {
          return new ShimmerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_english_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOTSONG: {
        if ("layout/fragment_hot_song_0".equals(tag)) {
          return new ShimmerSongListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKHMERTVCHANNEL: {
        if ("layout/fragment_khmertv_channel_0".equals(tag)) {
          return new ChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_khmertv_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOREASONG: {
        if ("layout/fragment_korea_song_0".equals(tag)) {
          return new FragmentListNoConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_korea_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOREANGLOBALSONG: {
        if ("layout/fragment_korean_global_song_0".equals(tag)) {
          return new NoConnectionSongListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_korean_global_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALMUSIC: {
        if ("layout/fragment_local_music_0".equals(tag)) {
          return new SongListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_music is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMPROMV: {
        if ("layout/fragment_m_pro_mv_0".equals(tag)) {
          return new MvListBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_m_pro_mv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIACONTROL: {
        // The default directory yields PlayerBindingImpl, while large yields PlayerControlsBinding
        // and xlarge yields PlayerControlsBindingImpl.
        if ("layout-large/fragment_media_control_0".equals(tag)) {
          return new PlayerControlsBinding(component, view);
        }
        if ("layout/fragment_media_control_0".equals(tag)) {
          return new PlayerBindingImpl(component, view);
        }
        if ("layout-xlarge/fragment_media_control_0".equals(tag)) {
          return new PlayerControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSONG: {
        if ("layout/fragment_newsong_0".equals(tag)) {
          return new HomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_newsong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOLDSONG: {
        if ("layout/fragment_oldsong_0".equals(tag)) {
          return new HomeSongListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oldsong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHER: {
        if ("layout/fragment_other_0".equals(tag)) {
          return new FragmentSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERMV: {
        if ("layout/fragment_other_mv_0".equals(tag)) {
          return new AlbumListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_mv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYER: {
        if ("layout/fragment_player_0".equals(tag)) {
          // fragment_player binds to VideoItemBinding.
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPULARSONG: {
        if ("layout/fragment_popularsong_0".equals(tag)) {
          return new FragmentSongListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_popularsong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMIXSONG: {
        if ("layout/fragment_remixsong_0".equals(tag)) {
          return new SongListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remixsong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTSONG: {
        if ("layout/fragment_requestsong_0".equals(tag)) {
          return new FragmentListWithIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_requestsong is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRHMMV: {
        if ("layout/fragment_rhm_mv_0".equals(tag)) {
          return new MvListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rhm_mv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHYOTUBEFRAGMENTDIALOG: {
        if ("layout/fragment_search_yotube_fragment_dialog_0".equals(tag)) {
          return new ToolbarMvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_yotube_fragment_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUNDAYMV: {
        if ("layout/fragment_sunday_mv_0".equals(tag)) {
          return new SwipeRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sunday_mv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHAIGLOBALSONG: {
        if ("layout/fragment_thai_global_song_0".equals(tag)) {
          return new SwipeRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thai_global_song is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHAISONG: {
        if ("layout/fragment_thai_song_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thai_song is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case above. getDataBinder passes this method only ids 1 to
    // 50, and each of those has a case.
    return null;
  }

  /**
   * Covers internal ids 51 to 57, the second block of 50, using the same check-the-tag-or-throw
   * pattern as the first method.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTTOWNMV: {
        if ("layout/fragment_town_mv_0".equals(tag)) {
          return new MvListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_town_mv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEDDINGSONG: {
        if ("layout/fragment_weddingsong_0".equals(tag)) {
          // fragment_weddingsong is id 52, the last fragment id, which is why it is handled in
          // this second method.
          return new SongListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weddingsong is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBINDINGLOCALSONG: {
        if ("layout/item_binding_local_song_0".equals(tag)) {
          // item_binding_local_song yields ItemSongBinding2, while item_binding_song yields
          // ItemSongBindingImpl. The two are separate classes.
          return new ItemSongBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binding_local_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBINDINGPLAYINGSONG: {
        if ("layout/item_binding_playing_song_0".equals(tag)) {
          return new SongItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binding_playing_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBINDINGRADIO: {
        if ("layout/item_binding_radio_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binding_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBINDINGSONG: {
        if ("layout/item_binding_song_0".equals(tag)) {
          return new ItemSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_binding_song is invalid. Received: " + tag);
      }
      case  LAYOUT_SONGLISTBOTTOMSHEET: {
        if ("layout/songlist_bottomsheet_0".equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for songlist_bottomsheet is invalid. Received: " + tag);
      }
    }
    // Ids outside 51 to 57 land here. The lookup table holds no such id, so getDataBinder does not
    // reach this line.
    return null;
  }

  /**
   * This is the entry point. It resolves the internal id, requires a tag, then dispatches by
   * block. It returns null for layouts absent from the lookup and throws for a missing or
   * mismatched tag.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // A layout id absent from the table comes back as 0, which skips all the work below and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what distinguishes the directory variants of one layout, so it must be present
      // before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are split into blocks of 50, one lookup method per block.
      int ___switchOffset = (localizedLayoutId - 1) / 50;
      // Worked values with integer division: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1, and id 57 gives 56 / 50 = 1.
      switch(___switchOffset) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached for a block offset with no case, which the current id range of 1 to 57 never
    // produces.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a registered layout, a first view with no tag
      // throws.
      final Object tag = views[0].getTag();
      if (tag == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }


  /**
   * Turns a root tag such as "layout/activity_about_0" back into its layout id, or 0 for a tag
   * that names none of this mapper's layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag, a tag without the _0 suffix, or a tag with no slash.
    if (tag == null || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
      return 0;
    }
    // Keeps the text between the first slash and the final two characters, so
    // "layout-large/activity_video_main_0" becomes "activity_video_main". Because the tag ends in
    // "_0", the slash is at least three characters from the end, so the start index never passes
    // the end index.
    String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
    try {
      // Reads the static int field with that name from the R.layout class by reflection. getInt
      // takes null because the field belongs to the class, not to an instance.
      int layoutId = com.kh.app.khmersongfree.R.layout.class.getField(name).getInt(null);
      // A name that exists in R.layout but is not one of this mapper's 57 layouts still yields 0,
      // because the lookup returns 0 for absent keys.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /** Names of the variable ids in BR, indexed by id. */
  private static final String[] BR_NAMES = {"_all", "items", "item", "viewModel", "handler"};

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check covers both negative ids and ids past the array. For example, 3 gives
    // "viewModel" and 0 gives "_all", while 5 and -1 both give null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its two entries. A new list with new mapper instances is built on every call, so
    // the caller owns what it receives.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new AppDataBinderMapper());
    return result;
  }
}
