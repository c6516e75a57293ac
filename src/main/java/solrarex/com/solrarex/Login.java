package solrarex.com.solrarex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;

/**
 * Page 3 of Getfolder1: the folder owner's sign-in. It stores the e-mail, password and school code
 * in the tbeluser row and sets okregster to 2, which FolderinMysqlNet needs, then shows page 2.
 */
public class Login extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login, container, false);
        final EditText useremail1 = view.findViewById(R.id.useremail1);
        final EditText password = view.findViewById(R.id.password);
        final EditText codeschool = view.findViewById(R.id.codeschool);
        Button login = view.findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = useremail1.getText().toString().trim().toLowerCase();
                String pass = password.getText().toString().trim();
                String school = codeschool.getText().toString().trim().toLowerCase();
                if (email.length() == 0 || pass.length() == 0 || school.length() == 0) {
                    Toast.makeText(getActivity(), "الرجاء ادخال بيانات الحقل", Toast.LENGTH_LONG).show();
                    return;
                }
                SqlHandler sqlHandler = new SqlHandler(getActivity());
                sqlHandler.executeQuery("UPDATE tbeluser SET useremail1 = ?, password = ?, codeschool = ?, okregster = 2;", email, pass, school);
                // the folders saved for an earlier sign-in go; this owner's come from the server
                sqlHandler.executeQuery("DELETE FROM foldertabel3;");
                Getfolder1.mViewPager.setCurrentItem(2);
                try {
                    FolderinMysqlNet.getdatfolder0();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
