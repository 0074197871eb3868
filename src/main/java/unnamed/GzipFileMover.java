package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipFileMover extends FileMover {
    public GzipFileMover(Context context, File internalSrcDir, String fileName, String fileExt) throws IOException {
        super(context, internalSrcDir, fileName, fileExt);
    }

    @Override
    public OutputStream getMoveOutputStream(File movedFile) throws IOException {
        return new GZIPOutputStream(new FileOutputStream(movedFile));
    }
}
