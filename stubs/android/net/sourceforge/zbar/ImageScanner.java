/*
 * Stand-in for ZBar's ImageScanner (see Config): finds the barcode in a grey frame by handing it to
 * ZXing's readers.
 */
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class ImageScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** ZXing scans every line; the density settings change nothing here. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Scans the frame; answers how many barcodes were found (0 or 1). */
    public int scanImage(Image image) {
        ArrayList<Symbol> found = new ArrayList<Symbol>();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    image.data, image.width, image.height, 0, 0, image.width, image.height, false))));
            found.add(new Symbol(result.getText()));
        } catch (NotFoundException e) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
