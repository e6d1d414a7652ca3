/*
 * Static helpers that open ExifInterface readers and set a bitmap decode option by calling the
 * platform API directly, keeping no state.
 */
package com.google.android.gms.common.internal;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public final class zzp$$ExternalSyntheticApiModelOutline0 {
    /**
     * An IOException from reading the descriptor reaches the caller unhandled.
     */
    public static ExifInterface m(FileDescriptor fileDescriptor) throws IOException {
        return new ExifInterface(fileDescriptor);
    }

    public static ExifInterface m(InputStream inputStream) throws IOException {
        return new ExifInterface(inputStream);
    }

    public static void m() {}

    public static void m(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        // Changes the given options object itself, so later decodes that use it get this color
        // space.
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
}
