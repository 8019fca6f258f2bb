/*
 * Fixed folder names: an application directory name, plus temp and compressed-video subpaths that
 * carry leading and trailing slashes.
 */
package com.lansano.eaudition;

public class Config {

    public static final String VIDEO_COMPRESSOR_APPLICATION_DIR_NAME = "eAudition";
    public static final String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";
    public static final String VIDEO_COMPRESSOR_COMPRESSED_VIDEOS_DIR = "/Compressed Videos/";
}
