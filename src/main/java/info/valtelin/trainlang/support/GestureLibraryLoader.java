package info.valtelin.trainlang.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import androidx.preference.PreferenceManager;

import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ジェスチャーライブラリの読み込みを行う。
 * Rawリソースのほか、内部ストレージにコピーした gestures ファイルからも読める。
 */
public class GestureLibraryLoader {

    // gestures ファイルへのコンテキスト
    private Context context;

    // コンストラクタ
    public GestureLibraryLoader(Context con) {
        context = con;
    }

    // raw リソースを内部ストレージの gestures ファイルへコピーする。
    private void copyRawGestures() {
        // ジェスチャーの読み込みファイルを展開
        String fileName = context.getFilesDir() + File.separator
            + "gestures";
        File outputFile = new File(fileName);
        try {
            // The copy runs once: an existing file is kept, so a later change to the raw resource
            // does not reach devices that already copied it.
            if (outputFile.exists()) {
                return;
            }

            // Both streams are closed however the copy ends; a failed copy leaves no file behind.
            InputStream inputStream
                = context.getResources().openRawResource(R.raw.gestures);

            try (InputStream gestureInput = new BufferedInputStream(inputStream);
                 OutputStream gestureOutput
                     = new BufferedOutputStream(new FileOutputStream(fileName))) {
                // Copies one byte at a time; read() returns -1 at end of stream, which ends the loop.
                while (true) {
                    int val = gestureInput.read();
                    if (val >= 0) {
                        gestureOutput.write(val);
                    } else {
                        break;
                    }
                }
                gestureOutput.flush();
            }

            // This check throws only into the catch below, so a failed copy is logged and the
            // caller reads the raw resource instead.
            if (!outputFile.exists()) {
                // 展開に失敗している
                throw new FileNotFoundException();
            }
        } catch (IOException e) {
            Logger.logException(e);
            outputFile.delete();
        }
    }

    // gestures ファイルの存在確認
    private boolean hasGestureFile() {
        String fileName = context.getFilesDir() + File.separator
            + "gestures";
        File outputFile = new File(fileName);
        return outputFile.exists();
    }

    /**
     * 既にコピー済みなら gestures ファイルを読み込む。
     * 設定がONなら、gestures ファイルへコピーして読み込む。
     * 設定がOFFなら、直接Rawリソースを読み込む。
     */
    public GestureLibrary loadGestureLibrary() {

        // Once the file exists it is always used, whatever the preference says now.
        if (hasGestureFile()) { // 過去にコピーしていたので読み出す
            return GestureLibraries.fromPrivateFile(context,
                "gestures");
        } else {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String keyString
                = context.getString(R.string.canvas_type_switch_preference_key);
            // The preference defaults to false, so with no stored value the raw resource is read
            // directly.
            boolean isSwitch = pref.getBoolean(keyString, false);
            if (isSwitch) {
                // A failed copy leaves no file, and the raw resource is read as with the switch off.
                copyRawGestures();
                return hasGestureFile()
                    ? GestureLibraries.fromPrivateFile(context, "gestures")
                    : GestureLibraries.fromRawResource(context, R.raw.gestures);
            } else {
                return GestureLibraries.fromRawResource(context,
                    R.raw.gestures);
            }
        }
    }
}
