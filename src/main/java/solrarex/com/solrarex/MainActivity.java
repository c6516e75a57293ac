package solrarex.com.solrarex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;

/**
 * Page 0 of Getfolder1: opens Tab2 on Compressed_Images with the send button. Tab3 uses the same
 * page with mode 2.
 */
public class MainActivity extends Fragment {
    /** Tab2's working folder (GobalB modchnchnmber) and button (serchmod): 1 send, 2 move back. */
    protected int mode = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.imagespage, container, false);
        Button openimages = view.findViewById(R.id.openimages);
        openimages.setText(mode == 1 ? "الصور المضغوطة للإرسال" : "الصور المرسلة");
        openimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GobalB gobalB = new GobalB();
                gobalB.setmodchnchnmber(mode);
                gobalB.setserchmod(mode);
                if (mode == 2) {
                    // The move dialog shows how many qualifying images sendtomysql holds.
                    int count = 0;
                    File[] files = new File(Environment.getExternalStorageDirectory().getPath() + "/image1/Compressed_Images/sendtomysql").listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (f.isFile() && f.getName().toLowerCase().endsWith(".jpg") && f.length() < 47105) {
                                count++;
                            }
                        }
                    }
                    gobalB.setmjmo1(count);
                }
                startActivity(new Intent(getActivity(), Tab2.class));
            }
        });
        return view;
    }
}
