package com.ralsadex.tcast.onlinedisk.data.entity;

/**
 * Kind of a netdisk file by its extension, for its icon.
 */
public enum FileType {
    DOC, DOCX, XLS, XLSX, PPT, PPTX, TXT, PDF, MUSIC, VIDEO, OTHER;

    private static final String[] MUSIC_EXT = {"mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "ape"};
    private static final String[] VIDEO_EXT = {"mp4", "mkv", "avi", "mov", "flv", "wmv", "rmvb", "3gp", "ts", "m4v"};

    /** The kind of a lower-case extension without its dot. */
    public static FileType getFileTypeFromExtention(String ext) {
        for (FileType type : values()) {
            if (type.name().equalsIgnoreCase(ext)) {
                return type;
            }
        }
        for (String e : MUSIC_EXT) {
            if (e.equals(ext)) {
                return MUSIC;
            }
        }
        for (String e : VIDEO_EXT) {
            if (e.equals(ext)) {
                return VIDEO;
            }
        }
        return OTHER;
    }
}
