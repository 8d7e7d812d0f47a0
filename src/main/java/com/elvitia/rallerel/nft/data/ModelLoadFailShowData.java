package com.elvitia.rallerel.nft.data;

import com.elvitia.basecore.model.ReportShowData;

/**
 * Report of one 3D model load: error_type is "normal" for a load that worked, else "download",
 * "decrypt" or "load"; file_id and file_type come from the model file's name.
 */
public class ModelLoadFailShowData extends ReportShowData {

    private String error_type;
    private String file_id;
    private String file_type;

    public String getError_type() {
        return error_type;
    }

    public void setError_type(String error_type) {
        this.error_type = error_type;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
}
