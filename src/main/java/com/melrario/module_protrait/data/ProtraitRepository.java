/*
 * Serves as a process-wide singleton that forwards data requests to remote and local sources. The
 * sources are fixed when the single instance is first created. getFaceEmotion and getFaceKey pass
 * straight through to the remote source and return its Observable unchanged. The local source is
 * stored but not called here.
 */
package com.melrario.module_protrait.data;

import com.melrario.module_protrait.data.source.LocalDataSource;
import com.melrario.module_protrait.data.source.RemoteDataSource;
import com.melrario.module_protrait.entity.http.response.FaceEmotionResponseBody;
import com.melrario.module_protrait.entity.http.response.GetFaceKeyResponseBody;

import io.reactivex.Observable;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * 在有多个数据源时，用此类管理数据源
 */
public class ProtraitRepository extends BaseModel implements RemoteDataSource, LocalDataSource {
  /**
   * volatile makes the double-checked locking in getInstance hand other threads a fully
   * constructed instance.
   */
  private static volatile ProtraitRepository INSTANCE = null;
  private final RemoteDataSource mRemoteDataSource;
  private final LocalDataSource mLocalDataSource;

  private ProtraitRepository(RemoteDataSource remoteDataSource,
                           LocalDataSource localDataSource) {
    mRemoteDataSource = remoteDataSource;
    mLocalDataSource = localDataSource;
  }

  /**
   * Clears the singleton, so the next getInstance call builds a new instance from the sources
   * passed then.
   */
  public static void destroyInstance() {
    INSTANCE = null;
  }

  /**
   * 用于获取ProtraitRepository的单例方法
   *
   * @param remoteDataSource the backend data source
   * @param localDataSource  the device storage data source
   * @return the {@link ProtraitRepository} instance
   */
  public static ProtraitRepository getInstance(RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
    // Once an instance exists, the arguments are ignored. The second null check inside the lock
    // stops two racing threads from both constructing one.
    if (INSTANCE == null) {
      synchronized (ProtraitRepository.class) {
        if (INSTANCE == null) {
          INSTANCE = new ProtraitRepository(remoteDataSource, localDataSource);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * 表情识别
   */
  @Override
  public Observable<FaceEmotionResponseBody> getFaceEmotion(Map<String, String> fields) {
    return mRemoteDataSource.getFaceEmotion(fields);
  }

  @Override
  public Observable<GetFaceKeyResponseBody> getFaceKey() {
    return mRemoteDataSource.getFaceKey();
  }
}
