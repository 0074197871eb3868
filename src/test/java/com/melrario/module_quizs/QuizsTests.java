package com.melrario.module_quizs;

import com.melrario.module_quizs.data.QuizsRepository;
import com.melrario.module_quizs.data.source.local.LocalDataSourceImpl;
import com.melrario.module_quizs.data.source.remote.RemoteDataSourceImpl;

import java.io.File;

import standin.LocalServer;
import standin.QuizServer;
import standin.TestSupport;
import unnamed.AppViewModelFactory;

/**
 * What the quiz screens' tests share: a fresh start with the quiz server serving a data file.
 */
public class QuizsTests {

    /** No quiz singletons left from an earlier test, and the network calls sent to a new local server. */
    public static LocalServer serve() throws Exception {
        LocalServer server = TestSupport.serve();
        AppViewModelFactory.destroyInstance();
        QuizsRepository.destroyInstance();
        RemoteDataSourceImpl.destroyInstance();
        LocalDataSourceImpl.destroyInstance();
        return server;
    }

    public static QuizServer serve(File data) throws Exception {
        return new QuizServer(serve(), data);
    }
}
