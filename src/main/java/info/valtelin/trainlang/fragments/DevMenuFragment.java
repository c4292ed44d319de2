/*
 * Developer menu that inflates a layout of buttons and wires each one to launch a screen, mostly
 * with a fixed extra that selects a mode. Four buttons open OcrActivity and differ only in the
 * BUNDLE_OCR_TYPE string they pass. Two more open RandomShuffleActivity or PronunciationActivity
 * on tab position 1, one opens WebActivity with a title and an address, and the last crashes the
 * app on purpose after a confirmation. Nothing is kept between clicks except the binding, and no
 * result is read back from the launched activities.
 */
package info.valtelin.trainlang.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import info.valtelin.trainlang.activities.OcrActivity;
import info.valtelin.trainlang.activities.PronunciationActivity;
import info.valtelin.trainlang.activities.RandomShuffleActivity;
import info.valtelin.trainlang.databinding.MainMenuBinding;
import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.web.WebActivity;

/**
 * Holds no state of its own beyond the binding; every action is a fresh startActivity call from a
 * click handler.
 */
public class DevMenuFragment extends Fragment {
    private MainMenuBinding binding;

    /**
     * Attaches an empty arguments bundle, so getArguments() on an instance made here is non-null
     * even though the bundle holds no keys.
     */
    public static DevMenuFragment newInstance() {
        DevMenuFragment fragment = new DevMenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes results straight to the base class; none of the launches below use
     * startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent and attachToRoot false; the view is returned as is, and the
        // fragment manager adds it to its container.
        final View view = inflater.inflate(R.layout.dev_menu, null, false);

        // bind() returns the generated binding for the already inflated view; each button below is
        // reached through its field on that binding.
        binding = DataBindingUtil.bind(view);

        binding.webviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Webview
                Intent i = new Intent(getActivity(), WebActivity.class);
                // The page is described by two string extras, title and url, which are put in a
                // Bundle and copied onto the intent with putExtras.
                Bundle args = new Bundle();
                args.putString("title", "WORDNOTES");
                args.putString("url", "https://www.wordnotes.example");
                i.putExtras(args);
                startActivity(i);
            }
        });

        binding.gestureListButton.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             Intent ocrIntent =
                                                                     new Intent(getActivity(), OcrActivity.class);
                                                             // List mode; the three OCR buttons below launch the
                                                             // same activity with the same key and change only
                                                             // this value.
                                                             ocrIntent.putExtra("BUNDLE_OCR_TYPE", "BUNDLE_OCR_TYPE_GESTURE_LIST");
                                                             startActivity(ocrIntent);
                                                         }
                                                     }
        );

        binding.gestureButton.setOnClickListener(new View.OnClickListener() {
                                                     @Override
                                                     public void onClick(View v) {
                                                         Intent ocrIntent =
                                                                 new Intent(getActivity(), OcrActivity.class);
                                                         ocrIntent.putExtra("BUNDLE_OCR_TYPE", "BUNDLE_OCR_TYPE_GESTURE");
                                                         startActivity(ocrIntent);
                                                     }
                                                 }
        );


        binding.handWritingButton.setOnClickListener(new View.OnClickListener() {
                                                         @Override
                                                         public void onClick(View v) {
                                                             Intent ocrIntent =
                                                                     new Intent(getActivity(), OcrActivity.class);
                                                             ocrIntent.putExtra("BUNDLE_OCR_TYPE", "BUNDLE_OCR_TYPE_HAND_WRITTING");
                                                             startActivity(ocrIntent);
                                                         }
                                                     }
        );

        binding.scanImageButton.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           Intent ocrIntent =
                                                                   new Intent(getActivity(), OcrActivity.class);
                                                           ocrIntent.putExtra("BUNDLE_OCR_TYPE", "BUNDLE_OCR_TYPE_SCAN_IMAGE");
                                                           startActivity(ocrIntent);
                                                       }
                                                   }
        );

        // Random shuffle and pronunciation both open with BUNDLE_SELECTED_TAB_POSITION set to 1,
        // an int extra rather than a string.
        binding.randomShuffleButton.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               Intent intent =
                                                                       new Intent(getActivity(), RandomShuffleActivity.class);
                                                               intent.putExtra("BUNDLE_SELECTED_TAB_POSITION", 1);
                                                               startActivity(intent);
                                                           }
                                                       }
        );

        binding.pronunciationActivityButton.setOnClickListener(new View.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(View v) {
                                                                       Intent intent =
                                                                               new Intent(getActivity(), PronunciationActivity.class);
                                                                       intent.putExtra("BUNDLE_SELECTED_TAB_POSITION", 1);
                                                                       startActivity(intent);
                                                                   }
                                                               }
        );

        // Crash test: the click only shows a confirmation dialog, and the crash happens in that
        // dialog's positive button.
        binding.appCrashButton.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          // Built from getContext(), which is the hosting
                                                          // activity while the fragment is attached; with no
                                                          // negative button, the dialog is closed by
                                                          // cancelling it under the default cancelable
                                                          // setting.
                                                          new AlertDialog.Builder(getContext())
                                                                  .setMessage("アプリを強制的にクラッシュさせます")
                                                                  .setPositiveButton("CRASH", new DialogInterface.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(DialogInterface dialog, int which) {
                                                                          // Thrown on the main thread from a dialog callback,
                                                                          // so nothing catches it and the default uncaught
                                                                          // exception handler ends the process.
                                                                          throw new RuntimeException("Test Crash");
                                                                      }
                                                                  })
                                                                  .show();
                                                      }
                                                  }
        );

        // Returned only after every listener is set, so each button is live as soon as the view is
        // shown.
        return view;
    }
}
