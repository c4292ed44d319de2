/*
 * Turns Android layout resource ids and root-view tags into concrete ViewDataBinding instances for
 * the data binding library. An R.layout id is first translated through layoutIds into a small
 * local constant. getDataBinder switches on that constant, checks the root view's tag against one
 * expected string and builds the binding class for that layout. getLayoutId runs the other way,
 * from tag string to R.layout id, through the nested LayoutIdLookup map. The constants, the
 * layoutIds entries, the switch cases and the tag map all describe the same 32 layouts, so adding
 * or renaming a layout means editing each of them in step.
 */
package info.valtelin.trainlang;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.databinding.CanvasActivityBindingImpl;
import info.valtelin.trainlang.databinding.DevActivityBindingImpl;
import info.valtelin.trainlang.databinding.TutorialOneBindingImpl;
import info.valtelin.trainlang.databinding.GdprActivityBindingImpl;
import info.valtelin.trainlang.databinding.CategoryBindingImpl;
import info.valtelin.trainlang.databinding.TutorialTwoBindingImpl;
import info.valtelin.trainlang.databinding.ScrollGridPageBindingImpl;
import info.valtelin.trainlang.databinding.TutorialThreeBindingImpl;
import info.valtelin.trainlang.databinding.HomeTabBindingImpl;
import info.valtelin.trainlang.databinding.GestureCanvasBindingImpl;
import info.valtelin.trainlang.databinding.WebViewBindingImpl;
import info.valtelin.trainlang.databinding.OcrBindingImpl;
import info.valtelin.trainlang.databinding.GestureDevBindingImpl;
import info.valtelin.trainlang.databinding.GestureItemBindingImpl;
import info.valtelin.trainlang.databinding.PronunciationBindingImpl;
import info.valtelin.trainlang.databinding.GestureLibraryBindingImpl;
import info.valtelin.trainlang.databinding.WebFooterBindingImpl;
import info.valtelin.trainlang.databinding.RandomShuffleActivityBindingImpl;
import info.valtelin.trainlang.databinding.FragmentHistoryBindingImpl;
import info.valtelin.trainlang.databinding.SplashWebInfoActivityBindingImpl;
import info.valtelin.trainlang.databinding.CloudResultBindingImpl;
import info.valtelin.trainlang.databinding.TutorialActivityBindingImpl;
import info.valtelin.trainlang.databinding.PaintOcrBindingImpl;
import info.valtelin.trainlang.databinding.WebPageActivityBindingImpl;
import info.valtelin.trainlang.databinding.FragmentPronunciationBindingImpl;
import info.valtelin.trainlang.databinding.MainMenuBindingImpl;
import info.valtelin.trainlang.databinding.RandomShuffleBindingImpl;
import info.valtelin.trainlang.databinding.AdListBindingImpl;
import info.valtelin.trainlang.databinding.ScrollGridBindingImpl;
import info.valtelin.trainlang.databinding.SignInBindingImpl;
import info.valtelin.trainlang.databinding.PaintBindingImpl;
import info.valtelin.trainlang.databinding.WebBindingImpl;
import info.valtelin.trainlang.katakana.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts; collectDependencies names one other mapper, from the androidx
 * base adapters package, that this one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 32 with no gaps or repeats. They must stay above zero, because
   * getDataBinder reads 0 from layoutIds as "layout not handled here", and each one needs a
   * matching case in the switch below.
   */
  private static final int LAYOUT_ACTIVITYCANVAS = 1;

  private static final int LAYOUT_ACTIVITYDEV = 2;

  private static final int LAYOUT_ACTIVITYGDPR = 3;

  private static final int LAYOUT_ACTIVITYHOMETAB = 4;

  private static final int LAYOUT_ACTIVITYOCR = 5;

  private static final int LAYOUT_ACTIVITYPRONUNCIATION = 6;

  private static final int LAYOUT_ACTIVITYRANDOMSHUFFLE = 7;

  private static final int LAYOUT_ACTIVITYSPLASHWEBINFO = 8;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 9;

  private static final int LAYOUT_ACTIVITYWEB = 10;

  private static final int LAYOUT_DEVMENU = 11;

  private static final int LAYOUT_FRAGMENTADLIST = 12;

  private static final int LAYOUT_FRAGMENTCANVAS = 13;

  private static final int LAYOUT_FRAGMENTCATEGORYDAKUON = 14;

  private static final int LAYOUT_FRAGMENTCATEGORYDEFAULT = 15;

  private static final int LAYOUT_FRAGMENTCATEGORYYOON = 16;

  private static final int LAYOUT_FRAGMENTGESTURECANVAS = 17;

  private static final int LAYOUT_FRAGMENTGESTUREDEV = 18;

  private static final int LAYOUT_FRAGMENTGESTURELIST = 19;

  private static final int LAYOUT_FRAGMENTHISTORY = 20;

  private static final int LAYOUT_FRAGMENTMLKITSCANIMAGE = 21;

  private static final int LAYOUT_FRAGMENTMLKITTESSHANDWRITING = 22;

  private static final int LAYOUT_FRAGMENTPRONUNCIATION = 23;

  private static final int LAYOUT_FRAGMENTRANDOMSHUFFLE = 24;

  private static final int LAYOUT_FRAGMENTSIGNIN = 25;

  private static final int LAYOUT_FRAGMENTSPLASHWEBINFO = 26;

  private static final int LAYOUT_FRAGMENTTUTORIAL1 = 27;

  private static final int LAYOUT_FRAGMENTTUTORIAL2 = 28;

  private static final int LAYOUT_FRAGMENTTUTORIAL3 = 29;

  private static final int LAYOUT_FRAGMENTWEB = 30;

  private static final int LAYOUT_HOLDERVIEWGESTURE = 31;

  private static final int LAYOUT_VIEWWEBFOOTER = 32;

  /**
   * The argument 32 is only a starting capacity matching the entry count, not a limit;
   * SparseIntArray grows if more entries are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(32);

  static {
    // Keys are resource ids from R.layout, values are the local constants above, e.g.
    // R.layout.activity_canvas maps to 1 and R.layout.view_web_footer to 32; a layout missing here
    // can never be bound by getDataBinder even if its case exists.
    layoutIds.put(R.layout.activity_canvas, LAYOUT_ACTIVITYCANVAS);
    layoutIds.put(R.layout.activity_dev, LAYOUT_ACTIVITYDEV);
    layoutIds.put(R.layout.activity_gdpr, LAYOUT_ACTIVITYGDPR);
    layoutIds.put(R.layout.activity_home_tab, LAYOUT_ACTIVITYHOMETAB);
    layoutIds.put(R.layout.activity_ocr, LAYOUT_ACTIVITYOCR);
    layoutIds.put(R.layout.activity_pronunciation, LAYOUT_ACTIVITYPRONUNCIATION);
    layoutIds.put(R.layout.activity_random_shuffle, LAYOUT_ACTIVITYRANDOMSHUFFLE);
    layoutIds.put(R.layout.activity_splash_web_info, LAYOUT_ACTIVITYSPLASHWEBINFO);
    layoutIds.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.dev_menu, LAYOUT_DEVMENU);
    layoutIds.put(R.layout.fragment_adlist, LAYOUT_FRAGMENTADLIST);
    layoutIds.put(R.layout.fragment_canvas, LAYOUT_FRAGMENTCANVAS);
    layoutIds.put(R.layout.fragment_category_dakuon, LAYOUT_FRAGMENTCATEGORYDAKUON);
    layoutIds.put(R.layout.fragment_category_default, LAYOUT_FRAGMENTCATEGORYDEFAULT);
    layoutIds.put(R.layout.fragment_category_yoon, LAYOUT_FRAGMENTCATEGORYYOON);
    layoutIds.put(R.layout.fragment_gesture_canvas, LAYOUT_FRAGMENTGESTURECANVAS);
    layoutIds.put(R.layout.fragment_gesture_dev, LAYOUT_FRAGMENTGESTUREDEV);
    layoutIds.put(R.layout.fragment_gesture_list, LAYOUT_FRAGMENTGESTURELIST);
    layoutIds.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutIds.put(R.layout.fragment_mlkit_scan_image, LAYOUT_FRAGMENTMLKITSCANIMAGE);
    layoutIds.put(R.layout.fragment_mlkit_tess_hand_writing, LAYOUT_FRAGMENTMLKITTESSHANDWRITING);
    layoutIds.put(R.layout.fragment_pronunciation, LAYOUT_FRAGMENTPRONUNCIATION);
    layoutIds.put(R.layout.fragment_random_shuffle, LAYOUT_FRAGMENTRANDOMSHUFFLE);
    layoutIds.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    layoutIds.put(R.layout.fragment_splash_web_info, LAYOUT_FRAGMENTSPLASHWEBINFO);
    layoutIds.put(R.layout.fragment_tutorial_1, LAYOUT_FRAGMENTTUTORIAL1);
    layoutIds.put(R.layout.fragment_tutorial_2, LAYOUT_FRAGMENTTUTORIAL2);
    layoutIds.put(R.layout.fragment_tutorial_3, LAYOUT_FRAGMENTTUTORIAL3);
    layoutIds.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    layoutIds.put(R.layout.holderview_gesture, LAYOUT_HOLDERVIEWGESTURE);
    layoutIds.put(R.layout.view_web_footer, LAYOUT_VIEWWEBFOOTER);
  }

  /**
   * Returns a fresh list holding exactly one mapper; the list is sized 1 for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper is created on each call rather than shared, since nothing in this
    // class keeps a reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id from a layout not listed in
    // layoutIds yields 0 and skips straight to the null return at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, so untagged views for
      // foreign layouts return null instead of throwing.
      final Object tag = view.getTag();
      // A recognized layout whose root view has no tag is treated as a hard error, not as "not
      // found".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule: the tag must equal the string "layout/<layout name>_0"
      // exactly, or an IllegalArgumentException reports the layout name and the received tag.
      // Calling equals on the literal means a tag of any non-String type simply fails the match.
      // For example, R.layout.fragment_history gives 20, the tag "layout/fragment_history_0"
      // matches, and a FragmentHistoryBindingImpl is returned.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCANVAS: {
          if ("layout/activity_canvas_0".equals(tag)) {
            return new CanvasActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEV: {
          if ("layout/activity_dev_0".equals(tag)) {
            return new DevActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGDPR: {
          if ("layout/activity_gdpr_0".equals(tag)) {
            return new GdprActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gdpr is invalid. Received: " + tag);
        }
        // The binding class names do not always follow the layout names: activity_home_tab is
        // bound by HomeTabBindingImpl, so search by layout name when tracing a binding.
        case  LAYOUT_ACTIVITYHOMETAB: {
          if ("layout/activity_home_tab_0".equals(tag)) {
            return new HomeTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOCR: {
          if ("layout/activity_ocr_0".equals(tag)) {
            return new OcrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRONUNCIATION: {
          if ("layout/activity_pronunciation_0".equals(tag)) {
            return new PronunciationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pronunciation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANDOMSHUFFLE: {
          if ("layout/activity_random_shuffle_0".equals(tag)) {
            return new RandomShuffleActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_random_shuffle is invalid. Received: " + tag);
        }
        // The activity layout activity_splash_web_info and the fragment layout
        // fragment_splash_web_info are bound by different classes; the fragment one further down
        // uses WebBindingImpl.
        case  LAYOUT_ACTIVITYSPLASHWEBINFO: {
          if ("layout/activity_splash_web_info_0".equals(tag)) {
            return new SplashWebInfoActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_web_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        // activity_web uses WebPageActivityBindingImpl while fragment_web, near the end of the
        // switch, uses WebViewBindingImpl; the two must not be swapped.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebPageActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // The dev_menu layout is bound by MainMenuBindingImpl, not by a class named after the
        // layout.
        case  LAYOUT_DEVMENU: {
          if ("layout/dev_menu_0".equals(tag)) {
            return new MainMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dev_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADLIST: {
          if ("layout/fragment_adlist_0".equals(tag)) {
            return new AdListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adlist is invalid. Received: " + tag);
        }
        // fragment_canvas is bound by PaintBindingImpl, and activity_canvas above by
        // CanvasActivityBindingImpl.
        case  LAYOUT_FRAGMENTCANVAS: {
          if ("layout/fragment_canvas_0".equals(tag)) {
            return new PaintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_canvas is invalid. Received: " + tag);
        }
        // The dakuon and yoon category layouts use two different classes, ScrollGridBindingImpl
        // here and ScrollGridPageBindingImpl below, while the default category uses
        // CategoryBindingImpl.
        case  LAYOUT_FRAGMENTCATEGORYDAKUON: {
          if ("layout/fragment_category_dakuon_0".equals(tag)) {
            return new ScrollGridBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_dakuon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYDEFAULT: {
          if ("layout/fragment_category_default_0".equals(tag)) {
            return new CategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYYOON: {
          if ("layout/fragment_category_yoon_0".equals(tag)) {
            return new ScrollGridPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_yoon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGESTURECANVAS: {
          if ("layout/fragment_gesture_canvas_0".equals(tag)) {
            return new GestureCanvasBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gesture_canvas is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGESTUREDEV: {
          if ("layout/fragment_gesture_dev_0".equals(tag)) {
            return new GestureDevBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gesture_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGESTURELIST: {
          if ("layout/fragment_gesture_list_0".equals(tag)) {
            return new GestureLibraryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gesture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        // fragment_mlkit_scan_image is bound by CloudResultBindingImpl.
        case  LAYOUT_FRAGMENTMLKITSCANIMAGE: {
          if ("layout/fragment_mlkit_scan_image_0".equals(tag)) {
            return new CloudResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mlkit_scan_image is invalid. Received: " + tag);
        }
        // fragment_mlkit_tess_hand_writing is bound by PaintOcrBindingImpl.
        case  LAYOUT_FRAGMENTMLKITTESSHANDWRITING: {
          if ("layout/fragment_mlkit_tess_hand_writing_0".equals(tag)) {
            return new PaintOcrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mlkit_tess_hand_writing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRONUNCIATION: {
          if ("layout/fragment_pronunciation_0".equals(tag)) {
            return new FragmentPronunciationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pronunciation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANDOMSHUFFLE: {
          if ("layout/fragment_random_shuffle_0".equals(tag)) {
            return new RandomShuffleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_random_shuffle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        // Bound by WebBindingImpl, distinct from SplashWebInfoActivityBindingImpl used for the
        // activity layout of the same name.
        case  LAYOUT_FRAGMENTSPLASHWEBINFO: {
          if ("layout/fragment_splash_web_info_0".equals(tag)) {
            return new WebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_web_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL1: {
          if ("layout/fragment_tutorial_1_0".equals(tag)) {
            return new TutorialOneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL2: {
          if ("layout/fragment_tutorial_2_0".equals(tag)) {
            return new TutorialTwoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL3: {
          if ("layout/fragment_tutorial_3_0".equals(tag)) {
            return new TutorialThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new WebViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // holderview_gesture is bound by GestureItemBindingImpl; fragment_gesture_list, above,
        // uses GestureLibraryBindingImpl.
        case  LAYOUT_HOLDERVIEWGESTURE: {
          if ("layout/holderview_gesture_0".equals(tag)) {
            return new GestureItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holderview_gesture is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWEBFOOTER: {
          if ("layout/view_web_footer_0".equals(tag)) {
            return new WebFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_web_footer is invalid. Received: " + tag);
        }
      }
    }
    // Every case above either returns or throws, so this line is reached only when layoutIds gave
    // 0, i.e. the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Multi-root variant, taking the views of a layout with more than one root.
   */
  @Override

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every layout, once the first view has a tag, this
      // overload returns null; a missing tag on the first view of a known layout still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns null for every id, so no binding-variable id is ever turned into a name by this
   * mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reverse of the getDataBinder check: a tag such as "layout/fragment_web_0" yields
   * R.layout.fragment_web. Both a null tag and an unknown tag give 0, the same "not found" value
   * that layoutIds.get gives.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here causes the JVM to initialize LayoutIdLookup and run its static block, so
    // the string map is not built until a tag lookup is actually needed.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // The null check guards the unboxing of tmpVal, which would throw a NullPointerException for a
    // tag missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose only purpose is to hold tagToLayoutId, so the map is filled by the class
   * initializer on first use rather than when the outer class loads.
   */
  private static class LayoutIdLookup {
    /**
     * 32 is a starting capacity for the 32 entries put below, not a fixed size.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(32);

    static {
      // Each key must be exactly the string the matching case in getDataBinder compares against,
      // the layout name wrapped as "layout/<name>_0"; a tag changed in only one place makes
      // getLayoutId and getDataBinder disagree about that layout.
      tagToLayoutId.put("layout/activity_canvas_0", R.layout.activity_canvas);
      tagToLayoutId.put("layout/activity_dev_0", R.layout.activity_dev);
      tagToLayoutId.put("layout/activity_gdpr_0", R.layout.activity_gdpr);
      tagToLayoutId.put("layout/activity_home_tab_0", R.layout.activity_home_tab);
      tagToLayoutId.put("layout/activity_ocr_0", R.layout.activity_ocr);
      tagToLayoutId.put("layout/activity_pronunciation_0", R.layout.activity_pronunciation);
      tagToLayoutId.put("layout/activity_random_shuffle_0", R.layout.activity_random_shuffle);
      tagToLayoutId.put("layout/activity_splash_web_info_0", R.layout.activity_splash_web_info);
      tagToLayoutId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
      tagToLayoutId.put("layout/dev_menu_0", R.layout.dev_menu);
      tagToLayoutId.put("layout/fragment_adlist_0", R.layout.fragment_adlist);
      tagToLayoutId.put("layout/fragment_canvas_0", R.layout.fragment_canvas);
      tagToLayoutId.put("layout/fragment_category_dakuon_0", R.layout.fragment_category_dakuon);
      tagToLayoutId.put("layout/fragment_category_default_0", R.layout.fragment_category_default);
      tagToLayoutId.put("layout/fragment_category_yoon_0", R.layout.fragment_category_yoon);
      tagToLayoutId.put("layout/fragment_gesture_canvas_0", R.layout.fragment_gesture_canvas);
      tagToLayoutId.put("layout/fragment_gesture_dev_0", R.layout.fragment_gesture_dev);
      tagToLayoutId.put("layout/fragment_gesture_list_0", R.layout.fragment_gesture_list);
      tagToLayoutId.put("layout/fragment_history_0", R.layout.fragment_history);
      tagToLayoutId.put("layout/fragment_mlkit_scan_image_0", R.layout.fragment_mlkit_scan_image);
      tagToLayoutId.put("layout/fragment_mlkit_tess_hand_writing_0", R.layout.fragment_mlkit_tess_hand_writing);
      tagToLayoutId.put("layout/fragment_pronunciation_0", R.layout.fragment_pronunciation);
      tagToLayoutId.put("layout/fragment_random_shuffle_0", R.layout.fragment_random_shuffle);
      tagToLayoutId.put("layout/fragment_signin_0", R.layout.fragment_signin);
      tagToLayoutId.put("layout/fragment_splash_web_info_0", R.layout.fragment_splash_web_info);
      tagToLayoutId.put("layout/fragment_tutorial_1_0", R.layout.fragment_tutorial_1);
      tagToLayoutId.put("layout/fragment_tutorial_2_0", R.layout.fragment_tutorial_2);
      tagToLayoutId.put("layout/fragment_tutorial_3_0", R.layout.fragment_tutorial_3);
      tagToLayoutId.put("layout/fragment_web_0", R.layout.fragment_web);
      tagToLayoutId.put("layout/holderview_gesture_0", R.layout.holderview_gesture);
      tagToLayoutId.put("layout/view_web_footer_0", R.layout.view_web_footer);
    }
  }
}
