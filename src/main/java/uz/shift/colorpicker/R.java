package uz.shift.colorpicker;

public final class R {
    public static final class attr {
        public static final int colors = 0x7f030092;
        public static final int orientation = 0x7f0301b0;
        public static final int selectedColorIndex = 0x7f0301d7;
    }
    public static final class id {
        public static final int horizontal = 0x7f0800c5;
        public static final int vertical = 0x7f080204;
    }
    public static final class styleable {
        public static final int[] LineColorPicker = new int[]{
            0x7f030092,
            0x7f0301b0,
            0x7f0301d7
        };
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
    }
}
