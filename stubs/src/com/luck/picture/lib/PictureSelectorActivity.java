// Stand-in for PictureSelector 2.x's picker activity (com.luck.picture.lib, not served).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The picker: lists the images in the phone's DCIM and Pictures folders, newest first, to choose
 * one (SINGLE) or between minSelectNum and maxSelectNum (MULTIPLE), or takes a photo with the
 * phone's camera app. With compress on, each image over minimumCompressSize KB is copied as a
 * JPEG into the picker's cache; the others keep their own path as the compressed one.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CONFIG = "PictureSelectorConfig";
    private static final int REQUEST_CAMERA = 909;
    /**
     * This fixed JPEG quality is used for every compressed copy, while PictureSelector 2.x
     * compresses with Luban, so the sizes of the files it returns differ.
     */
    private static final int COMPRESS_QUALITY = 60;

    private PictureSelectionConfig config;
    private final List<File> images = new ArrayList<>();
    private ListView listView;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (PictureSelectionConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new PictureSelectionConfig();
        }
        if (config.themeStyleId != 0) {
            setTheme(config.themeStyleId);
        }
        super.onCreate(savedInstanceState);
        if (config.camera) {
            startCamera();
            return;
        }
        showGallery();
    }

    private void showGallery() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (config.isCamera) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCamera();
                }
            });
            root.addView(camera);
        }
        loadImages();
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        final boolean single = config.selectionMode == PictureConfig.SINGLE;
        listView = new ListView(this);
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (single) {
                    deliver(Collections.singletonList(images.get(position)));
                } else if (listView.isItemChecked(position) && listView.getCheckedItemCount() > config.maxSelectNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(PictureSelectorActivity.this, "你最多可以选择" + config.maxSelectNum + "张图片",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (!single) {
            Button done = new Button(this);
            done.setText("完成");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<File> chosen = new ArrayList<>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < images.size(); i++) {
                        if (checked.get(i)) {
                            chosen.add(images.get(i));
                        }
                    }
                    if (chosen.size() < config.minSelectNum) {
                        Toast.makeText(PictureSelectorActivity.this, "图片最低选择不能少于" + config.minSelectNum + "张",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    deliver(chosen);
                }
            });
            root.addView(done);
        }
        setContentView(root);
    }

    /**
     * Only files in DCIM and Pictures are found, by their name's extension, and the picker shows
     * them as names, while PictureSelector 2.x queries the MediaStore and shows a grid of
     * thumbnails.
     */
    private void loadImages() {
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file);
            } else if (PictureMimeType.isImage(name) && (config.isGif || !name.toLowerCase().endsWith(".gif"))) {
                images.add(file);
            }
        }
    }

    private void startCamera() {
        cameraFile = new File(PictureFileUtils.getCacheDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
            deliver(Collections.singletonList(cameraFile));
        } else if (config.camera) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void deliver(List<File> chosen) {
        List<LocalMedia> result = new ArrayList<>();
        for (File file : chosen) {
            LocalMedia media = new LocalMedia(file.getPath());
            if (config.isCompress) {
                media.setCompressPath(compress(file));
            }
            result.add(media);
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /** The path of a JPEG copy of the image, or its own path when small enough or not decodable. */
    private String compress(File file) {
        String name = file.getName();
        if (file.length() <= config.minimumCompressSize * 1024L || name.toLowerCase().endsWith(".gif")) {
            return file.getPath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file.getPath();
        }
        int dot = name.lastIndexOf('.');
        File out = new File(PictureFileUtils.getCacheDir(this),
                System.currentTimeMillis() + "_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
        } catch (IOException e) {
            return file.getPath();
        } finally {
            bitmap.recycle();
        }
        return out.getPath();
    }
}
