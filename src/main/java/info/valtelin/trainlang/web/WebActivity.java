package info.valtelin.trainlang.web;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import info.valtelin.trainlang.activities.LocaleContextWrapper;
import info.valtelin.trainlang.databinding.WebPageActivityBinding;
import info.valtelin.trainlang.katakana.R;

/**
 * Shows the page of the "title" and "url" extras in a WebFragment; the footer's back, next and
 * share buttons act on that fragment.
 */
public class WebActivity extends AppCompatActivity {

  private WebPageActivityBinding binding;
  private WebFragment webFragment;

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_web);

    String title = getIntent().getStringExtra("title");
    String url = getIntent().getStringExtra("url");

    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(title);

    webFragment = WebFragment.newInstance(title, url);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, webFragment)
        .commit();

    binding.webFooter.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        webFragment.goBack();
      }
    });
    binding.webFooter.nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        webFragment.goForward();
      }
    });
    binding.webFooter.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        webFragment.shareUrl();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // ページ履歴があれば戻る
    if (!webFragment.goBack()) {
      super.onBackPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
