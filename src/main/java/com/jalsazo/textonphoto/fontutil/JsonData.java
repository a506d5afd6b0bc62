package com.jalsazo.textonphoto.fontutil;

import java.util.List;

/**
 * The font catalogue in assets/font/fontlicenselist.json and the license list in
 * assets/font/licenselist.json.
 */
public class JsonData {

    /**
     * The Korean and the English font lists.
     */
    public static class Font {
        private List<Data> kr;
        private List<Data> en;

        public List<Data> getKr() {
            return kr;
        }

        public void setKr(List<Data> kr) {
            this.kr = kr;
        }

        public List<Data> getEn() {
            return en;
        }

        public void setEn(List<Data> en) {
            this.en = en;
        }
    }

    /**
     * One font. file is the font key: a system font name (repo 0), an asset path (repo 1) or the
     * name of a downloaded file (repo 2). style is a Typeface style, thumnail the name of a
     * preview drawable or null.
     */
    public static class Data {
        private String file;
        private int style;
        private int repo;
        private String alias;
        private String thumnail;

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getRepo() {
            return repo;
        }

        public void setRepo(int repo) {
            this.repo = repo;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getThumnail() {
            return thumnail;
        }

        public void setThumnail(String thumnail) {
            this.thumnail = thumnail;
        }
    }

    /**
     * One entry of the license list. Nothing reads its content.
     */
    public static class FontLicense {
    }
}
